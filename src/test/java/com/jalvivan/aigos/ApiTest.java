/*
 * Runs every ApiService call through the app's Retrofit client against the local ApiServer and
 * checks that each response is parsed into its bean. Relative paths from the server come back
 * prefixed with ApiAddress.BASE_URL. The endpoints at the end echo their input, which shows that
 * the request reached the server intact.
 */
package com.jalvivan.aigos;

import static org.junit.Assert.*;

import com.jalvivan.aigos.Bean.PieceBean;
import com.jalvivan.aigos.event.ApiAddress;
import com.jalvivan.aigos.remote.ApiService;
import com.jalvivan.aigos.remote.RetrofitManager;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private static RequestBody json(String s) {
        return RequestBody.create(MediaType.get("application/json; charset=utf-8"), s);
    }

    @Test
    public void everyCallReachesTheServerAndParsesIntoItsBean() {
        TestSupport.startServer();
        ApiService api = RetrofitManager.getInstance().getRetrofit().create(ApiService.class);
        // blockingFirst waits on the test thread for the first item, so no looper needs to run.
        List<PieceBean.Price> news = api.getList(json("{\"param\":{\"type\":172}}")).blockingFirst().getPrice();
        assertEquals(2, news.size());
        assertEquals("经典对局：耳赤之局", news.get(0).getName());
        assertEquals("本因坊秀策的妙手", news.get(0).getStDesc());
        assertEquals(1730, news.get(0).getViewTimes());
        assertEquals(ApiAddress.BASE_URL + "cover/d8986a.png", news.get(0).getCoverImgUrl());
        assertEquals(ApiAddress.BASE_URL + "video/172-2.mp4", news.get(0).getContent());
        // Login must return a non-empty result; the value itself is not checked.
        assertFalse(api.login(json("{\"param\":{\"unionInfo\":\"a\"}}")).blockingFirst().getResult().isEmpty());
        assertEquals(ApiAddress.BASE_URL + "agreement.html", api.getPrivacy().blockingFirst().getUrl());
        // The server echoes the path argument or the request body back as result, so equality
        // shows it was sent unchanged.
        assertEquals("7", api.getAppIdAdvertise("7").blockingFirst().getResult());
        assertEquals("{\"v\":1}", api.getUpdate(json("{\"v\":1}")).blockingFirst().getResult());
        assertEquals("{\"text\":\"好\"}", api.getFeedBack(json("{\"text\":\"好\"}")).blockingFirst().getResult());
    }
}
