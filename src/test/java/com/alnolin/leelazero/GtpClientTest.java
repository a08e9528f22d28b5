/*
 * Tests the GTP engine client and its response parser. The first test sends commands back to back
 * to the real engine and checks that each reply reaches its own callback once, in order, with ids
 * counting up. It waits by polling with real sleeps. The second test feeds fixed text to
 * AnalyzeResponseParser and checks that it reads the eval line, the move line and the play line.
 */
package com.alnolin.leelazero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GtpClientTest {

    @Test
    public void eachReplyGoesToItsOwnCallbackOnce() throws Exception {
        GtpClient client = GtpClient.getInstance(RuntimeEnvironment.getApplication());
        List<String> replies = Collections.synchronizedList(new ArrayList<>());
        List<AnalyzeResponse> moves = Collections.synchronizedList(new ArrayList<>());
        client.clearBoard();
        client.sendCommand("play B D4", (r, ar) -> replies.add(r));
        // Playing on an occupied point is illegal, so this reply must start with '?' and not '='.
        client.sendCommand("play W D4", (r, ar) -> replies.add(r));
        client.genMove("W", (r, ar) -> {
            replies.add(r);
            moves.add(ar);
        });
        // Waits up to about 2 s for genmove, then 200 ms more, so a stray extra reply would show
        // up in the count.
        for (int i = 0; i < 100 && moves.isEmpty(); i++) Thread.sleep(20);
        Thread.sleep(200);
        assertEquals(3, replies.size());
        // Takes the number after '=' in the first reply; the next two replies must carry that id
        // plus 1 and plus 2.
        int id = Integer.parseInt(replies.get(0).replaceAll("(?s)^=(\\d+).*", "$1"));
        assertTrue(replies.get(1).startsWith("?" + (id + 1) + " "));
        assertTrue(replies.get(2).startsWith("=" + (id + 2) + "\n"));
        AnalyzeResponse move = moves.get(0);
        // Column letters skip I, as GTP coordinates do, and D4 is already occupied, so the engine
        // cannot pick it.
        assertTrue(move.play.matches("[A-HJ-T]\\d+"));
        assertNotEquals("D4", move.play);
        // The played move must also be the first move of the first variation.
        assertEquals(move.play, move.playVectors.get(0).pv.get(0));
    }

    @Test
    public void parserReadsItsThreeLineKinds() {
        AnalyzeResponse r = AnalyzeResponseParser.parseResponse(
                "=5\nNN eval=0.634952\n Q16 ->  10 (V: 45.67%) (N: 12.34%) PV: Q16 D4\nplay Q16\n\n");
        // The eval line gives the win rate as a fraction, while V and N on the move line are
        // percentages and are kept as given.
        assertEquals(0.634952f, r.winrate, 1e-6);
        assertEquals("Q16", r.play);
        assertEquals(45.67f, r.playVectors.get(0).winrate, 1e-4);
        assertEquals(12.34f, r.playVectors.get(0).prior, 1e-4);
        assertEquals(Arrays.asList("Q16", "D4"), r.playVectors.get(0).pv);
        // A pass gives an empty play string, and empty input gives null.
        assertEquals("", AnalyzeResponseParser.parseResponse("=6\nplay pass\n").play);
        assertNull(AnalyzeResponseParser.parseResponse(""));
    }
}
