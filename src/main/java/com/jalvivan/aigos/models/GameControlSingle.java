/*
 * Runs a game in which the user plays black and the GTP engine kept by App plays white. engine()
 * binds that engine on first use, clears its board and replays the whole action history. After
 * that, each user move goes to the engine in played(), and each rule undo is matched by an engine
 * undo. callAI sets thinking and waits on a worker thread for the engine, asks it for a white
 * move, and posts the answer to the view's handler. That answer comes back through
 * putStoneAt(String, false).
 */
package com.jalvivan.aigos.models;

import com.alnolin.leelazero.GtpClient;
import com.jalvivan.aigos.App;
import com.jalvivan.aigos.remote.GoBoardViewListener;

import java.util.ArrayList;

/**
 * The user plays black, the engine white. Until App has loaded the engine the user's moves are
 * only kept; they are sent when the engine is first used.
 */
public class GameControlSingle extends GameControl {

    private GtpClient gtpClient;
    /**
     * True from callAI until the engine's answer is played; while set, user stones, passes, undo
     * and further callAI requests are refused.
     */
    private volatile boolean thinking = false;

    public GameControlSingle() {
        engine();
    }

    /**
     * On first sight the engine's board is cleared and given this game's moves.
     */
    private synchronized GtpClient engine() {
        // Synchronized because the worker thread in callAI polls it while UI calls may reach it
        // too.
        if (gtpClient == null && (gtpClient = ((App) App.getContext()).gtpClient) != null) {
            gtpClient.clearBoard();
            for (Move m : rule.getActionHistory()) send(m);
        }
        return gtpClient;
    }

    private void send(Move m) {
        gtpClient.play(m.stoneColor == Player.BLACK ? "B" : "W", toGtp(m.x, m.y));
    }

    @Override
    public boolean putStoneAt(int x, int y, boolean by_user) {
        // Scoring taps always get through; a user stone only when black is to move and the engine
        // is not thinking.
        if (by_user && !calc && (thinking || getCurrentTurn() != Player.BLACK)) return false;
        return super.putStoneAt(x, y, by_user);
    }

    @Override
    public boolean putStoneAt(String pos, boolean by_user) {
        if (!by_user) {
            // An answer this game did not ask for, e.g. one for the game of an earlier view.
            if (!thinking) return false;
            // Cleared before the move is played, so one answer is accepted only once.
            thinking = false;
        }
        return super.putStoneAt(pos, by_user);
    }

    @Override
    public void pass() {
        if (!thinking && getCurrentTurn() == Player.BLACK) super.pass();
    }

    @Override
    protected void played(boolean by_user) {
        ArrayList<Move> history = rule.getActionHistory();
        // Only user actions are sent; the engine's own answer is already on its board after
        // genMove. Before the engine is bound, nothing is sent, since engine() replays history
        // later.
        if (by_user && gtpClient != null) send(history.get(history.size() - 1));
        super.played(by_user);
    }

    /**
     * Takes back the user's last move and the engine's answer to it.
     */
    @Override
    public void undo() {
        if (thinking) return;
        // With black to move, the last action was white's answer, so from history B, W two undos
        // go back to before B. In scoring only one undo runs, which just leaves scoring.
        if (!calc && getCurrentTurn() == Player.BLACK) super.undo();
        super.undo();
    }

    @Override
    protected void undone() {
        // Skipped before the engine is bound, since its board is rebuilt from history then.
        if (gtpClient != null) gtpClient.undo();
    }

    @Override
    public void callAI() {
        if (thinking || calc || resigned != null || getCurrentTurn() != Player.WHITE) return;
        thinking = true;
        sendViewMsg(GoBoardViewListener.MSG_VIEW_DISABLE_BUTTON, null);
        new Thread(() -> {
            try {
                while (engine() == null) Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            gtpClient.genMove("W", (response, ar) -> {
                // A null or empty answer becomes "pass"; it goes to the view's handler rather than
                // being played on this thread.
                sendViewMsg(GoBoardViewListener.MSG_VIEW_PUT_STONE, ar == null || ar.play.isEmpty() ? "pass" : ar.play);
                sendViewMsg(GoBoardViewListener.MSG_VIEW_ENABLE_BUTTON, null);
            });
        }).start();
    }
}
