/*
 * Stores one Go position on a square grid and applies moves under capture, suicide and ko rules,
 * then supports scoring. putStone places a stone, removes neighbouring enemy groups left without
 * liberties, rejects self-capture and records a ko point. prepareCalc starts a scoring pass, and
 * toggleOwner flips whole groups between dead and alive. recount gives each region of empty points
 * and dead stones to the only colour that borders it. getScore and getCalcInfo read the stones and
 * this owner map, which stays null until prepareCalc runs.
 */
package com.jalvivan.aigos.models;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One board position. In scoring, dead stones count as empty points of the side around them.
 */
public class GameBoardState implements Cloneable {

    private static final int[][] DIRS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    private final int size;
    private GameControl.Player[][] stones;
    /**
     * Dead marks apply only to scoring. Dead stones stay in stones, and only reads with withDead
     * false treat them as empty.
     */
    private boolean[][] dead;
    /**
     * Holds the territory owner per point; null entries mean that no single colour borders the
     * region.
     */
    private GameControl.Player[][] owner;
    /**
     * Marks the point barred to the next putStone by the ko rule; both coordinates are -1 when no
     * point is barred.
     */
    int ko_x = -1;
    int ko_y = -1;
    /**
     * Dead-stone counts from the last recount, not stones captured by putStone.
     */
    int white_dead = 0;
    int black_dead = 0;

    public GameBoardState(int size) {
        this.size = size;
        stones = new GameControl.Player[size][size];
        dead = new boolean[size][size];
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone shares the arrays, so the outer arrays and every row are cloned below,
        // keeping moves on the copy from changing this board.
        GameBoardState s = (GameBoardState) super.clone();
        s.stones = stones.clone();
        s.dead = dead.clone();
        for (int i = 0; i < size; i++) {
            s.stones[i] = stones[i].clone();
            s.dead[i] = dead[i].clone();
        }
        // The owner map is rebuilt for the copy rather than shared; a board not in scoring stays
        // without one.
        s.owner = null;
        if (owner != null) s.recount();
        return s;
    }

    private GameControl.Player at(int x, int y, boolean withDead) {
        // With withDead false a dead stone reads as empty, which is how scoring sees the board.
        return withDead || !dead[x][y] ? stones[x][y] : null;
    }

    /**
     * Collects into out the points joined to (x, y) with its colour (empty included); others gets
     * the colours next to them. Returns the number of liberties.
     */
    private int flood(int x, int y, boolean withDead, ArrayList<Point> out, HashSet<GameControl.Player> others) {
        GameControl.Player c = at(x, y, withDead);
        // seen covers both group points and counted liberties, so an empty point touching several
        // stones of the group adds only one liberty.
        boolean[][] seen = new boolean[size][size];
        int liberties = 0;
        seen[x][y] = true;
        out.add(new Point(x, y));
        // out doubles as the work queue: the loop grows it while walking, giving a breadth-first
        // walk outward from (x, y).
        for (int i = 0; i < out.size(); i++) {
            Point p = out.get(i);
            for (int[] d : DIRS) {
                int nx = p.x + d[0], ny = p.y + d[1];
                if (nx < 0 || ny < 0 || nx >= size || ny >= size || seen[nx][ny]) continue;
                GameControl.Player n = at(nx, ny, withDead);
                // When the start point is empty, c is null, so empty neighbours join the region
                // here and liberties stays 0; recount relies on this to collect whole empty areas.
                if (n == c) {
                    seen[nx][ny] = true;
                    out.add(new Point(nx, ny));
                } else if (n == null) {
                    seen[nx][ny] = true;
                    liberties++;
                } else if (others != null) {
                    others.add(n);
                }
            }
        }
        return liberties;
    }

    public boolean putStone(GameControl.Move move) {
        int x = move.x, y = move.y;
        // Rejects points off the board, occupied points, and the ko point recorded by the previous
        // successful move. A rejected move leaves the ko point unchanged.
        if (x < 0 || y < 0 || x >= size || y >= size || stones[x][y] != null || (x == ko_x && y == ko_y)) {
            return false;
        }
        // The stone goes down before captures are checked, so it fills the last liberty of any
        // enemy group it touches.
        stones[x][y] = move.stoneColor;
        ArrayList<Point> captured = new ArrayList<>();
        for (int[] d : DIRS) {
            int nx = x + d[0], ny = y + d[1];
            // A group reachable from two sides is removed on the first visit; on the second its
            // points are already null and are skipped here.
            if (nx < 0 || ny < 0 || nx >= size || ny >= size || stones[nx][ny] == null || stones[nx][ny] == move.stoneColor) {
                continue;
            }
            ArrayList<Point> group = new ArrayList<>();
            if (flood(nx, ny, true, group, null) == 0) {
                for (Point p : group) stones[p.x][p.y] = null;
                captured.addAll(group);
            }
        }
        ArrayList<Point> own = new ArrayList<>();
        // Own liberties are counted after captures, so a move that takes the last liberty of an
        // enemy group is legal even if it first looked like suicide.
        int liberties = flood(x, y, true, own, null);
        if (liberties == 0) {
            // On suicide the stone is lifted and false is returned. No capture happened on this
            // path, because any capture would have freed a point next to the stone.
            stones[x][y] = null;
            return false;
        }
        // Ko needs one stone capturing exactly one stone and then having exactly one liberty. A
        // lone stone at (3,3) that takes a lone stone at (3,4) bars (3,4) for the next move.
        boolean ko = captured.size() == 1 && own.size() == 1 && liberties == 1;
        ko_x = ko ? captured.get(0).x : -1;
        ko_y = ko ? captured.get(0).y : -1;
        return true;
    }

    public HashSet<GameControl.Move> getStones() {
        // Builds a fresh set every call, covering every occupied point, stones marked dead
        // included.
        HashSet<GameControl.Move> set = new HashSet<>();
        for (int x = 0; x < size; x++)
            for (int y = 0; y < size; y++)
                if (stones[x][y] != null) set.add(new GameControl.Move(stones[x][y], x, y));
        return set;
    }

    public void prepareCalc() {
        // Clears all dead marks before building the owner map, so each scoring pass starts with
        // every stone alive.
        dead = new boolean[size][size];
        recount();
    }

    public void toggleOwner(int x, int y) {
        // Does nothing before prepareCalc or on an empty point.
        if (owner == null || stones[x][y] == null) return;
        ArrayList<Point> group = new ArrayList<>();
        // The chain is gathered with dead stones counted as present, and every stone in it takes
        // the flipped state of the tapped stone, so a chain is always all dead or all alive.
        flood(x, y, true, group, null);
        boolean d = !dead[x][y];
        for (Point p : group) dead[p.x][p.y] = d;
        // Recounting after each toggle keeps territory and the dead counts in step with the marks.
        recount();
    }

    private void recount() {
        owner = new GameControl.Player[size][size];
        boolean[][] done = new boolean[size][size];
        white_dead = black_dead = 0;
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                if (dead[x][y]) {
                    // A dead mark on any stone that is not white adds to black_dead.
                    if (stones[x][y] == GameControl.Player.WHITE) white_dead++;
                    else black_dead++;
                }
                // Skips live stones and points already assigned, so each empty point or dead stone
                // starts at most one region.
                if (at(x, y, false) != null || done[x][y]) continue;
                ArrayList<Point> area = new ArrayList<>();
                HashSet<GameControl.Player> border = new HashSet<>();
                // With withDead false, empty points and dead stones merge into one region, and the
                // live colours on its edge are gathered.
                flood(x, y, false, area, border);
                // A region touching only black goes to black. A region touching both colours, or
                // none at all as on an empty board, gets null and counts for nobody.
                GameControl.Player o = border.size() == 1 ? border.iterator().next() : null;
                for (Point p : area) {
                    done[p.x][p.y] = true;
                    owner[p.x][p.y] = o;
                }
            }
        }
    }

    public void getScore(GameControl.GoInfo info) {
        // Live stones go to the Count fields and owned empty or dead points to the Score fields.
        // Without an owner map, both Score fields stay 0.
        info.whiteScore = info.blackScore = info.whiteCount = info.blackCount = 0;
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                GameControl.Player alive = at(x, y, false);
                // Owner is used only for points that read as empty, which includes dead stones, so
                // a dead white stone inside black territory adds one to blackScore.
                GameControl.Player o = alive == null && owner != null ? owner[x][y] : null;
                if (alive == GameControl.Player.WHITE) info.whiteCount++;
                else if (alive == GameControl.Player.BLACK) info.blackCount++;
                else if (o == GameControl.Player.WHITE) info.whiteScore++;
                else if (o == GameControl.Player.BLACK) info.blackScore++;
            }
        }
    }

    public ArrayList<GameRule.BoardPos> getCalcInfo() {
        ArrayList<GameRule.BoardPos> list = new ArrayList<>();
        // Returns an empty list before prepareCalc has built the owner map.
        if (owner == null) return list;
        for (int x = 0; x < size; x++)
            for (int y = 0; y < size; y++)
                if (owner[x][y] != null && at(x, y, false) == null) list.add(new GameRule.BoardPos(x, y, owner[x][y]));
        return list;
    }
}
