/*
 * Sets the contract of a rule set that GameControl hands all board logic to. An implementation
 * keeps the timeline of board states and the action history, checks and applies stones and passes,
 * and takes moves back. It also runs the scoring phase: prepareCalc enters it, toggleOwner marks
 * groups, getCalcInfo and getScore report results, and cancelCalc leaves it.
 */
package com.jalvivan.aigos.models;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A rule set over a timeline of boards.
 */
public abstract class GameRule {

    public enum RuleID {
        CHINESE
    }

    /**
     * A point and the side that owns it in scoring.
     */
    public static class BoardPos {
        public final int x;
        public final int y;
        public final GameControl.Player owner;

        BoardPos(int x, int y, GameControl.Player owner) {
            this.x = x;
            this.y = y;
            this.owner = owner;
        }
    }

    public abstract HashSet<GameControl.Move> getStones();

    public abstract ArrayList<BoardPos> getCalcInfo();

    public abstract ArrayList<GameBoardState> getTimeLine();

    public abstract ArrayList<GameControl.Move> getActionHistory();

    /**
     * Returns false when the move is refused; GameControl then records nothing and does not call
     * played().
     */
    public abstract boolean putStoneAt(int x, int y, GameControl.Player stone_color, GameControl.Player next_turn, int game_board_size);

    public abstract void toggleOwner(int x, int y);

    public abstract void pass(GameControl.Player next_turn);

    /**
     * GameControl runs its undone() hook only when this returns true.
     */
    public abstract boolean undo();

    public abstract void cancelCalc();

    public abstract void prepareCalc();

    public abstract RuleID getRuleId();

    /**
     * Both fill fields of the given GoInfo in place instead of returning a value.
     */
    public abstract void getDead(GameControl.GoInfo info);

    public abstract void getScore(GameControl.GoInfo info);
}
