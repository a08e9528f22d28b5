/*
 * Custom view that draws an N×N go board from GameControl's state and turns a released tap into a
 * move. setGameControl links the view and the control both ways, and releaseMemory undoes that
 * link. onSizeChanged computes the cell size and offsets, which cx, cy, onDraw and onTouchEvent
 * all share. After each finished draw the view posts MSG_VIEW_FULLY_DRAWN to the listener's
 * handler, if there is one.
 */
package com.jalvivan.aigos.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalvivan.aigos.models.GameControl;
import com.jalvivan.aigos.models.GameRule;
import com.jalvivan.aigos.remote.GoBoardViewListener;

/**
 * Draws the board, its stones and, in scoring, the owner of each point. A tap is the user's move.
 */
public class GoBoardView extends View {

    private static final int N = GameControl.BOARD_SIZE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GameControl gameControl;
    private GoBoardViewListener listener;
    /**
     * cell is the side of one point's square, and left and top centre the board square in the
     * view; all three are 0 until the first size change.
     */
    private float cell, left, top;

    public GoBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGameControl(GameControl gameControl) {
        this.gameControl = gameControl;
        // The control gets a back reference to this view, which releaseMemory clears.
        gameControl.setBoardView(this);
    }

    public void setGoBoardViewListener(GoBoardViewListener listener) {
        this.listener = listener;
    }

    public Handler getMsgHandler() {
        return listener == null ? null : listener.getViewMsgHandler();
    }

    public void releaseMemory() {
        if (gameControl != null) gameControl.setBoardView(null);
        gameControl = null;
        listener = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The board is the largest square that fits. For example, a 1080×1500 view with N = 19
        // gives side 1080, cell ≈ 56.8, left 0 and top 210.
        float side = Math.min(w, h);
        cell = side / N;
        left = (w - side) / 2;
        top = (h - side) / 2;
    }

    private float cx(int x) {
        // Gives the centre of column x, so x = 0 lies half a cell inside the square's edge and the
        // grid never touches the border.
        return left + cell * (x + 0.5f);
    }

    private float cy(int y) {
        return top + cell * (y + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gameControl == null) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFDCB35C);
        canvas.drawRect(left, top, left + cell * N, top + cell * N, paint);
        paint.setColor(Color.BLACK);
        // Line width grows with the cell but never drops below 1 pixel.
        paint.setStrokeWidth(Math.max(1, cell / 20));
        for (int i = 0; i < N; i++) {
            canvas.drawLine(cx(0), cy(i), cx(N - 1), cy(i), paint);
            canvas.drawLine(cx(i), cy(0), cx(i), cy(N - 1), paint);
        }
        // Marks every sixth point starting at index 3; with N = 19 that is 3, 9 and 15 on each
        // axis, nine dots in all.
        for (int i = 3; i < N; i += 6)
            for (int j = 3; j < N; j += 6) canvas.drawCircle(cx(i), cy(j), cell / 8, paint);
        for (GameControl.Move m : gameControl.getStones()) {
            boolean white = m.stoneColor == GameControl.Player.WHITE;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(white ? Color.WHITE : Color.BLACK);
            canvas.drawCircle(cx(m.x), cy(m.y), cell * 0.47f, paint);
            // White stones are filled and then outlined in black; black stones need only the fill.
            if (white) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.BLACK);
                canvas.drawCircle(cx(m.x), cy(m.y), cell * 0.47f, paint);
            }
        }
        if (gameControl.calcMode()) {
            paint.setStyle(Paint.Style.FILL);
            // In scoring mode each listed point gets a small square of half-width cell/5 in its
            // owner's colour; any owner other than WHITE is drawn black.
            for (GameRule.BoardPos p : gameControl.getCalcInfo()) {
                paint.setColor(p.owner == GameControl.Player.WHITE ? Color.WHITE : Color.BLACK);
                float r = cell / 5;
                canvas.drawRect(cx(p.x) - r, cy(p.y) - r, cx(p.x) + r, cy(p.y) + r, paint);
            }
        }
        Handler h = getMsgHandler();
        // Sent after every draw, so the listener hears of each redraw and not only the first.
        if (h != null) h.sendEmptyMessage(GoBoardViewListener.MSG_VIEW_FULLY_DRAWN);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout cell is 0, and dividing by it below would give no usable index, so touches
        // are refused.
        if (gameControl == null || cell == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Floor maps any point inside a cell's square to that cell's index. Unlike a cast, it
            // keeps taps just outside the board negative: −0.6 cells gives −1, which is then
            // rejected.
            int x = (int) Math.floor((event.getX() - left) / cell);
            int y = (int) Math.floor((event.getY() - top) / cell);
            if (x >= 0 && y >= 0 && x < N && y < N) gameControl.putStoneAt(x, y, true);
        }
        // Returning true for every action, including DOWN, is what lets the view receive the UP
        // that follows.
        return true;
    }
}
