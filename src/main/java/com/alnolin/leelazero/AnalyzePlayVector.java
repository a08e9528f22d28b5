/*
 * Holds one analysis candidate: the V and N percentages from its line, and the PV moves in order.
 */
package com.alnolin.leelazero;

import java.util.ArrayList;

public class AnalyzePlayVector {

    public float winrate = 0;
    public float prior = 0;
    public ArrayList<String> pv = new ArrayList<>();

    @Override
    public String toString() {
        return "AnalyzePlayVector{" +
                "winrate=" + winrate +
                ", prior=" + prior +
                ", pv=" + pv +
                '}';
    }
}
