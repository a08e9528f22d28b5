/*
 * Carries a list of entries parsed from a server reply. Each Price entry holds a name,
 * description, view count, cover image link and content, and being a LiveEvent it can be posted on
 * LiveEventBus.
 */
package com.jalvivan.aigos.Bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.util.List;

/**
 * res-ext/list 的结果：一种类型的条目，最新的在前。
 */
public class PieceBean {
    private List<Price> price;

    public List<Price> getPrice() {
        return price;
    }

    public static class Price implements LiveEvent {
        private String name;
        private String stDesc;
        private int viewTimes;
        private String coverImgUrl;
        /**
         * The lesson screen passes this value to the video player as the URL to play when an entry
         * is tapped.
         */
        private String content;

        public String getName() {
            return name;
        }

        public String getStDesc() {
            return stDesc;
        }

        public int getViewTimes() {
            return viewTimes;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
