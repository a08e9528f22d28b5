/*
 * Plays a game through the real MainActivity and GameFragment. The test taps the board at point
 * centres computed the same way GoBoardView computes them, and it reads the stones back from a
 * bitmap of the drawn board. A second test drives GameBoardState directly on a 5×5 board to check
 * capture, ko and suicide. The helpers share board and info, which playAgainstTheEngine sets
 * before it calls any of them.
 */
package com.jalvivan.aigos;

import static com.jalvivan.aigos.TestSupport.idleUntil;
import static com.jalvivan.aigos.models.GameControl.Player.BLACK;
import static com.jalvivan.aigos.models.GameControl.Player.WHITE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvivan.aigos.models.GameBoardState;
import com.jalvivan.aigos.models.GameControl.Move;
import com.jalvivan.aigos.ui.activity.MainActivity;
import com.jalvivan.aigos.ui.fragment.GameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private View board;
    private TextView info;

    private float[] point(float x, float y) {
        // Repeats GoBoardView's geometry for 19 points; the third value is the cell size, which
        // stones() uses to offset its pixel probes.
        float side = Math.min(board.getWidth(), board.getHeight()), cell = side / 19;
        return new float[]{(board.getWidth() - side) / 2 + cell * (x + 0.5f), (board.getHeight() - side) / 2 + cell * (y + 0.5f), cell};
    }

    private void tap(float x, float y) {
        float[] p = point(x, y);
        // Sends a full press, because the view places a stone only on UP.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p[0], p[1], 0));
    }

    /** Draws the board, as the display would (Robolectric draws nothing itself). */
    private Bitmap frame() {
        Bitmap bmp = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(bmp));
        return bmp;
    }

    /** The drawn board, row by row from the top: X black, O white, . empty. */
    private String stones() {
        Bitmap bmp = frame();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 361; i++) {
            float[] p = point(i % 19, i / 19);
            // Samples a quarter cell right of and below the centre. That spot is off the grid
            // lines, inside the 0.47-cell stone radius and outside the 0.2-cell scoring square, so
            // it reads the stone or the bare board (giving '.').
            int c = bmp.getPixel((int) (p[0] + p[2] / 4), (int) (p[1] + p[2] / 4));
            sb.append(c == Color.BLACK ? 'X' : c == Color.WHITE ? 'O' : '.');
        }
        return sb.toString();
    }

    private boolean shows(String text) {
        // Each poll draws a frame, so onDraw's message reaches the listener, and then compares the
        // info text exactly.
        return idleUntil(() -> frame() != null && text.equals(info.getText().toString()));
    }

    @Test
    public void playAgainstTheEngine() throws Exception {
        TestSupport.startServer();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.tab_play).performClick();
        View root = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameFragment) root = f.getView();
        }
        board = root.findViewById(R.id.goBoardView);
        info = root.findViewById(R.id.textViewHhl);
        assertTrue(shows("黑(1)"));
        // Taps 1.1 cells beyond the left edge and then the top edge; floor gives −1 for the
        // outside axis, so no stone is placed and the board stays empty.
        tap(-1.1f, 5);
        tap(5, -1.1f);
        assertTrue(stones().matches("\\.{361}"));
        // Black plays column 15, row 3; the engine answers with exactly one white stone, and the
        // info text moves to the next count.
        tap(15, 3);
        assertTrue(shows("黑(3)"));
        String s = stones();
        // A point's index in the string is row × 19 + column.
        assertEquals('X', s.charAt(3 * 19 + 15));
        assertEquals(1, s.replaceAll("[^O]", "").length());
        TestSupport.shot(a, "game");

        // imageView19 switches to scoring, and the info text shows the score summary.
        root.findViewById(R.id.imageView19).performClick();
        assertTrue(shows("白方: 8.5, 黑方: 1.0, 白+7.5"));
        int w = stones().indexOf('O');
        // Tapping the one white stone in scoring mode changes the totals to the second expected
        // summary.
        tap(w % 19, w / 19);
        assertTrue(shows("白方: 7.5, 黑方: 361.0, 黑+353.5"));
        // Each press of imageView17 steps the info text back, until the empty starting board is
        // shown again.
        root.findViewById(R.id.imageView17).performClick();
        assertTrue(shows("黑(5)"));
        root.findViewById(R.id.imageView17).performClick();
        assertTrue(shows("黑(3)"));
        root.findViewById(R.id.imageView17).performClick();
        assertTrue(shows("黑(1)"));
        assertTrue(stones().matches("\\.{361}"));

        tap(15, 3);
        assertTrue(shows("黑(3)"));
        s = stones();
        // imageView18 ends the game and fills textView10; pressing imageView17 afterwards must
        // leave the drawn stones exactly as they were.
        root.findViewById(R.id.imageView18).performClick();
        assertEquals("白中盘胜", ((TextView) root.findViewById(R.id.textView10)).getText().toString());
        root.findViewById(R.id.imageView17).performClick();
        assertEquals(s, stones());
    }

    @Test
    public void capturesKoAndSuicide() {
        GameBoardState b = new GameBoardState(5);
        // Alternating from black, these moves surround white (1,1) on all four sides with black
        // (1,0), (0,1), (1,2) and (2,1), so the last move captures it.
        int[][] moves = {{1, 0}, {2, 0}, {0, 1}, {1, 1}, {1, 2}, {3, 1}, {4, 4}, {2, 2}, {2, 1}};
        for (int i = 0; i < moves.length; i++) {
            assertTrue(b.putStone(new Move(i % 2 == 0 ? BLACK : WHITE, moves[i][0], moves[i][1])));
        }
        assertFalse(b.getStones().contains(new Move(WHITE, 1, 1)));
        // Retaking at (1,1) at once would capture the lone black (2,1), whose other sides are all
        // white; that is ko, so it is refused.
        assertFalse(b.putStone(new Move(WHITE, 1, 1)));
        // (0,0) touches only black (1,0) and (0,1), so a white stone there would have no liberty
        // and is refused as suicide.
        assertFalse(b.putStone(new Move(WHITE, 0, 0)));
        // (2,1) is occupied by black.
        assertFalse(b.putStone(new Move(WHITE, 2, 1)));
        // One move each elsewhere lifts the ko, so white may now take (1,1) and capture black
        // (2,1).
        assertTrue(b.putStone(new Move(WHITE, 4, 3)));
        assertTrue(b.putStone(new Move(BLACK, 4, 2)));
        assertTrue(b.putStone(new Move(WHITE, 1, 1)));
        assertFalse(b.getStones().contains(new Move(BLACK, 2, 1)));
    }
}
