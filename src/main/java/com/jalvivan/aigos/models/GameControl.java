/*
 * Keeps one game and hands board state, move checks, captures and counting to a GameRule, reading
 * back its action history. The side to move is never stored: it is worked out from the colour of
 * the last history entry. A stone or a pass goes into the rule first, then played() runs, which
 * subclasses override; two passes in a row switch to scoring, where taps mark groups and undo
 * leaves scoring. After resignation no stones, passes or undo are accepted. Each change redraws
 * the attached view, which also gets messages through its handler.
 */
package com.jalvivan.aigos.models;

import android.graphics.Point;
import android.os.Handler;

import com.jalvivan.aigos.view.GoBoardView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

/**
 * A game on a 19x19 board under Chinese rules. Points are given as GTP vertices, e.g. "Q16":
 * a column letter A-T without I and a row counted from the bottom.
 */
public abstract class GameControl {

    public enum Player {
        BLACK, WHITE
    }

    public enum MoveState {
        NORMAL, PASS
    }

    public static class Move {
        public final Player stoneColor;
        public final int x;
        public final int y;
        public final MoveState state;

        public Move(Player stone_color, int x, int y) {
            this.stoneColor = stone_color;
            this.x = x;
            this.y = y;
            this.state = MoveState.NORMAL;
        }

        /**
         * A null point gives x and y of -1, which toGtp writes as "pass".
         */
        public Move(Player stone_color, Point pos, MoveState state) {
            this.stoneColor = stone_color;
            this.x = pos == null ? -1 : pos.x;
            this.y = pos == null ? -1 : pos.y;
            this.state = state;
        }

        /**
         * All four fields are compared, so a pass never equals a stone at the same point; hashCode
         * uses the same fields, which keeps Move correct in the HashSet of stones.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Move)) return false;
            Move m = (Move) o;
            return m.stoneColor == stoneColor && m.x == x && m.y == y && m.state == state;
        }

        @Override
        public int hashCode() {
            return Objects.hash(stoneColor, x, y, state);
        }
    }

    public static class GoInfo {
        public Player turn;
        public int turnNum;
        public int whiteDead;
        public int blackDead;
        public float komi;
        public int whiteScore;
        public int blackScore;
        public int whiteCount;
        public int blackCount;
        public float whiteFinal;
        public float blackFinal;
        public float scoreDiff;
    }

    public static final int BOARD_SIZE = 19;
    private static final String COLUMNS = "ABCDEFGHJKLMNOPQRST";
    protected final GameRule rule = new GameRuleChinese(BOARD_SIZE);
    protected final float komi = 7.5f;
    /**
     * Null while the game goes on; otherwise the side that was to move when resign() ran.
     */
    protected Player resigned = null;
    /**
     * True from the second pass in a row until undo; while set, taps mark ownership, and passes
     * and resignation are refused.
     */
    protected boolean calc = false;
    private GoBoardView boardView;

    public void setBoardView(GoBoardView view) {
        boardView = view;
    }

    protected void redraw() {
        if (boardView != null) boardView.invalidate();
    }

    protected void sendViewMsg(int what, Object obj) {
        // With no view or no handler the message is dropped without error.
        Handler h = boardView == null ? null : boardView.getMsgHandler();
        if (h != null) h.obtainMessage(what, obj).sendToTarget();
    }

    public static String toGtp(int x, int y) {
        // y counts from the top, so the GTP row is BOARD_SIZE - y; x=15, y=3 gives 'Q' and 16, so
        // "Q16". Any negative x gives "pass".
        return x < 0 ? "pass" : COLUMNS.charAt(x) + String.valueOf(BOARD_SIZE - y);
    }

    public GoInfo getInfo() {
        GoInfo info = new GoInfo();
        info.turn = getCurrentTurn();
        // The number of the move about to be played, so an empty history shows turn 1.
        info.turnNum = rule.getActionHistory().size() + 1;
        info.komi = komi;
        rule.getDead(info);
        // Scores are filled in only in scoring mode; otherwise those fields stay 0.
        if (calc) rule.getScore(info);
        return info;
    }

    public HashSet<Move> getStones() {
        return rule.getStones();
    }

    public ArrayList<GameRule.BoardPos> getCalcInfo() {
        return rule.getCalcInfo();
    }

    public Player isResigned() {
        return resigned;
    }

    public boolean calcMode() {
        return calc;
    }

    public Player getCurrentTurn() {
        ArrayList<Move> history = rule.getActionHistory();
        if (history.isEmpty()) return Player.BLACK;
        // Turns alternate from the colour of the last entry, whatever kind of action it was.
        return history.get(history.size() - 1).stoneColor == Player.BLACK ? Player.WHITE : Player.BLACK;
    }

    protected static Player other(Player p) {
        return p == Player.BLACK ? Player.WHITE : Player.BLACK;
    }

    /**
     * Places a stone of the side to move; a tap in scoring marks the group there dead or alive.
     */
    public boolean putStoneAt(int x, int y, boolean by_user) {
        if (calc) {
            // A scoring tap changes no history, so false is returned, as for a refused move.
            rule.toggleOwner(x, y);
            redraw();
            return false;
        }
        Player turn = getCurrentTurn();
        // The rule is given both the mover and the side after it; false means the rule refused the
        // point, or the game is resigned, and played() is then skipped.
        if (resigned != null || !rule.putStoneAt(x, y, turn, other(turn), BOARD_SIZE)) return false;
        played(by_user);
        return true;
    }

    public boolean putStoneAt(String pos, boolean by_user) {
        if (pos.equalsIgnoreCase("pass")) return pass(by_user);
        // "Q16" parses as x=15 (index in COLUMNS) and y=19-16=3; a letter not in COLUMNS gives
        // x=-1.
        int x = COLUMNS.indexOf(Character.toUpperCase(pos.charAt(0)));
        int y = BOARD_SIZE - Integer.parseInt(pos.substring(1));
        return putStoneAt(x, y, by_user);
    }

    public void pass() {
        pass(true);
    }

    protected boolean pass(boolean by_user) {
        if (calc || resigned != null) return false;
        // The rule gets the side that moves after this pass, the opponent of the passer.
        rule.pass(other(getCurrentTurn()));
        ArrayList<Move> history = rule.getActionHistory();
        int n = history.size();
        // The new pass is at n-1, so a pass at n-2 means two passes in a row, which ends play and
        // starts scoring.
        if (n >= 2 && history.get(n - 2).state == MoveState.PASS) {
            rule.prepareCalc();
            calc = true;
        }
        played(by_user);
        return true;
    }

    /**
     * Called after each stone or pass, the last entry of the action history.
     */
    protected void played(boolean by_user) {
        redraw();
    }

    /**
     * In scoring, goes back to the game.
     */
    public void undo() {
        if (resigned != null) return;
        if (calc) {
            // Leaving scoring keeps the passes in history; the next undo takes the last pass back.
            rule.cancelCalc();
            calc = false;
        } else if (rule.undo()) {
            undone();
        }
        redraw();
    }

    protected void undone() {
    }

    public void resign() {
        // Nothing happens in scoring or once a side has resigned; the view is redrawn anyway.
        if (resigned == null && !calc) resigned = getCurrentTurn();
        redraw();
    }

    public abstract void callAI();
}
