/*
 * Gathers one engine reply: the last NN eval value, the last play move, and all candidate lines in
 * order. Items that are absent keep their defaults.
 */
package com.alnolin.leelazero;

import java.util.ArrayList;

/**
 * analyze 命令的结果
 */
public class AnalyzeResponse {

    public float winrate = 0;
    public String play = "";
    public ArrayList<AnalyzePlayVector> playVectors = new ArrayList<>();

    @Override
    public String toString() {
        return "AnalyzeResponse{" +
                "nn_winrate=" + winrate +
                ", play='" + play + '\'' +
                ", pvList=" + playVectors +
                '}';
    }
}
