/*
 * Turns a block of engine text into an AnalyzeResponse by running three independent regex searches
 * on each line. A line may supply the overall eval, the chosen move or a candidate line, and
 * findPv builds a candidate only when V, N and PV all appear. Each helper compiles its pattern on
 * every call. When nothing matches, a helper returns an empty string or null, which parseResponse
 * treats as skip.
 */
package com.alnolin.leelazero;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnalyzeResponseParser {


    /*
    逐行解析引擎输出

    @return: null if response is empty
    */
    public static AnalyzeResponse parseResponse(String response) {
        // Empty input gives null rather than an empty response, so callers must check for it; a
        // null argument would throw here.
        if (response.isEmpty()) return null;
        AnalyzeResponse resp = new AnalyzeResponse();
        String[] lines = response.split("\n");
        for (String l : lines) {
            String nn_result = findNNWinRate(l);
            if (!nn_result.isEmpty()) {
                // A later NN eval line overwrites an earlier one, and a later play line does the
                // same below.
                resp.winrate = Float.parseFloat(nn_result);
            }
            String bestPlay = findPlay(l);
            if (!bestPlay.isEmpty()) {
                resp.play = bestPlay;
            }
            AnalyzePlayVector vector = findPv(l);
            if (vector != null) {
                resp.playVectors.add(vector);
            }
        }
        return resp;
    }

    /**
     * 查找类似 NN eval=0.634952 格式的字符串
     */
    static String findNNWinRate(String line) {
        String regex = "^NN eval=(\\d+.\\d+)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(line);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    /**
     * 查找类似 play F18 格式的字符串
     */
    static String findPlay(String line) {
        // The pattern is anchored at the line start, so only a line beginning with play counts;
        // for example, "play F18" yields F18.
        String regex = "^play ([A-T]\\d+)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(line);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }


    /**
     * 查找同时含有 V: xx.xx%、N: xx.xx% 和 PV: ... 的行
     */
    static AnalyzePlayVector findPv(String line) {
        String regex = "V:[ \t](\\d+.\\d+)%";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(line);
        String v = "";
        if (matcher.find()) {
            v = matcher.group(1);
        } else {
            return null;
        }

        String prior = "";
        String regexPrior = "N:[ \t](\\d+.\\d+)%";
        Pattern patternPrior = Pattern.compile(regexPrior);
        Matcher matcherPrior = patternPrior.matcher(line);
        if (matcherPrior.find()) {
            prior = matcherPrior.group(1);
        } else {
            return null;
        }

        String pv = "";
        String regex2 = "PV:([ A-T\\d]+)";
        Pattern pattern2 = Pattern.compile(regex2);
        Matcher matcher2 = pattern2.matcher(line);
        if (matcher2.find()) {
            pv = matcher2.group(1);
        } else {
            return null;
        }
        AnalyzePlayVector vector = new AnalyzePlayVector();
        // Values stay as percentages: "V: 56.30%" gives 56.3, not 0.563.
        vector.winrate = Float.parseFloat(v);

        vector.prior = Float.parseFloat(prior);

        // The capture starts with the space after PV:, so " D4 Q16" splits into "", "D4" and
        // "Q16"; the empty token is dropped below.
        String[] pvList = pv.split(" ");
        for (String e : pvList) {
            if (!e.trim().isEmpty()) {
                vector.pv.add(e);
            }
        }
        return vector;
    }


}
