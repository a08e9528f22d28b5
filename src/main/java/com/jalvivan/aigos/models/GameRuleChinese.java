/*
 * Tracks a Go game under Chinese rules as a timeline of board snapshots paired with a history of
 * moves. Stone placements and passes clone the newest snapshot, change the copy and append it, so
 * earlier states stay intact for undo. prepareCalc appends a scoring snapshot that cancelCalc
 * removes again. Dead stones and scores are read from whichever snapshot is newest.
 */
package com.jalvivan.aigos.models;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public class GameRuleChinese extends GameRule {
    /**
     * The first entry is the starting board. Every getter reads the last entry, so the newest
     * snapshot is the current position.
     */
    final ArrayList<GameBoardState> timeline = new ArrayList<>();
    private final ArrayList<GameControl.Move> actionHistory = new ArrayList<>();
    private int seq_no = 0;

    private GameRuleChinese() {
    }

    GameRuleChinese(int board_size) {
        timeline.add(new GameBoardState(board_size));
    }

    GameRuleChinese(GameBoardState new_game_board) {
        timeline.add(new_game_board);
    }

    @Override
    public HashSet<GameControl.Move> getStones() {
        return timeline.get(timeline.size() - 1).getStones();
    }

    @Override
    public ArrayList<GameRule.BoardPos> getCalcInfo() {
        return timeline.get(timeline.size() - 1).getCalcInfo();
    }

    @Override
    public ArrayList<GameBoardState> getTimeLine() {
        return timeline;
    }

    @Override
    public ArrayList<GameControl.Move> getActionHistory() {
        return actionHistory;
    }

    @Override
    public boolean putStoneAt(int x, int y, GameControl.Player stone_color, GameControl.Player next_turn, int game_board_size) {
        GameBoardState new_state = null;
        try {
            // The newest state is cloned so that a rejected move leaves the timeline and history
            // unchanged.
            new_state = (GameBoardState) timeline.get(timeline.size() - 1).clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        GameControl.Move move = new GameControl.Move(stone_color, x, y);
        // An illegal move returns false before anything is recorded.
        if (!Objects.requireNonNull(new_state).putStone(move)) {
            return false;
        }
        actionHistory.add(move);
        timeline.add(new_state);
        return true;
    }

    @Override
    public void toggleOwner(int x, int y) {
        // Ownership is toggled directly on the newest snapshot, without adding a new timeline
        // entry.
        timeline.get(timeline.size() - 1).toggleOwner(x, y);
    }

    @Override
    public void pass(GameControl.Player next_turn) {
        GameBoardState new_state = null;
        try {
            new_state = (GameBoardState) timeline.get(timeline.size() - 1).clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // The pass is recorded for the player who is not next_turn. For example, if next_turn is
        // BLACK, the entry belongs to WHITE.
        actionHistory.add(new GameControl.Move(next_turn == GameControl.Player.BLACK ? GameControl.Player.WHITE
                : GameControl.Player.BLACK, null, GameControl.MoveState.PASS));

        // A pass clears any ko point carried over from the previous snapshot.
        Objects.requireNonNull(new_state).ko_x = -1;
        new_state.ko_y = -1;

        seq_no++;

        timeline.add(new_state);
    }

    @Override
    public boolean undo() {
        // The starting board is never removed, so undo fails once only one snapshot is left.
        if (timeline.size() <= 1) return false;
        actionHistory.remove(actionHistory.size() - 1);
        timeline.remove(timeline.size() - 1);
        return true;
    }

    @Override
    public void cancelCalc() {
        timeline.remove(timeline.size() - 1);
    }

    @Override
    public void prepareCalc() {
        GameBoardState new_state = null;
        try {
            new_state = (GameBoardState) timeline.get(timeline.size() - 1).clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        Objects.requireNonNull(new_state).prepareCalc();
        timeline.add(new_state);
    }

    @Override
    public RuleID getRuleId() {
        return RuleID.CHINESE;
    }

    @Override
    public void getDead(GameControl.GoInfo info) {
        GameBoardState current_state = timeline.get(timeline.size() - 1);
        info.whiteDead = current_state.white_dead;
        info.blackDead = current_state.black_dead;
    }

    @Override
    public void getScore(GameControl.GoInfo info) {
        GameBoardState current_state = timeline.get(timeline.size() - 1);
        current_state.getScore(info);
        // Komi is added only to white. For example, whiteScore 50, whiteCount 3 and komi 7.5 give
        // 60.5; black 55 plus 2 gives 57; so scoreDiff is 3.5, and a positive value means white
        // leads.
        info.whiteFinal = info.whiteScore + info.whiteCount + info.komi;
        info.blackFinal = info.blackScore + info.blackCount;
        info.scoreDiff = info.whiteFinal - info.blackFinal;
    }
}
