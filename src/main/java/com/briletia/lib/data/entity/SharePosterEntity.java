package com.briletia.lib.data.entity;

/**
 * A poster share: what goes to a WeChat friend and to the moments, how each is shared
 * (shareWayFriend 1 or 2 a link card, else the poster; shareWayFriendMoments 1 a link card, else
 * the poster), whether the poster is on (posterSwitch 1) and the share's id.
 */
public class SharePosterEntity {
    private ShareFriendBean shareFriend;
    private ShareFriendMomentsBean shareFriendMoments;
    private int posterSwitch;
    private int shareWayFriend;
    private int shareWayFriendMoments;
    private String uniId;

    public ShareFriendBean getShareFriend() {
        return shareFriend;
    }

    public ShareFriendMomentsBean getShareFriendMoments() {
        return shareFriendMoments;
    }

    public int getPosterSwitch() {
        return posterSwitch;
    }

    public int getShareWayFriend() {
        return shareWayFriend;
    }

    public int getShareWayFriendMoments() {
        return shareWayFriendMoments;
    }

    public String getUniId() {
        return uniId;
    }

    /** What one share shows: the card's texts and image, or the poster with its QR code. */
    public static class ShareBean {
        private String title;
        private String subTitle;
        private String shareImageUrl;
        private String posterImageUrl;
        private String qrImageUrl;
        private String h5ShortUrl;
        /** A new poster has its QR code drawn in already. */
        public boolean newPoster;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public String getPosterImageUrl() {
            return posterImageUrl;
        }

        public String getQrImageUrl() {
            return qrImageUrl;
        }

        public String getH5ShortUrl() {
            return h5ShortUrl;
        }
    }

    /** What a friend gets, and the mini program page a link card opens. */
    public static class ShareFriendBean extends ShareBean {
        private String miniProgramPageUrl;

        public String getMiniProgramPageUrl() {
            return miniProgramPageUrl;
        }
    }

    /** What the moments get, and the poster's size and where its QR code goes on it. */
    public static class ShareFriendMomentsBean extends ShareBean {
        public int width;
        public int height;
        public int qrCodeWidth;
        public int qrCodeHeight;
        public int qrCodeOffsetX;
        public int qrCodeOffsetY;
    }
}
