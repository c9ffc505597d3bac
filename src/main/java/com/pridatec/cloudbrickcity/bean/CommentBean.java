package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * A first-level comment (one_id, its author one_users_id, its first replies in two_comment, the
 * number of replies in sum_comment) or a reply (its author's name in userinfo).
 * yse_no_fabulous is 1 when the user has liked the comment.
 * As a message: id (the comment to reply under, or the system message), users_id (who wrote),
 * title (the post's or the message's), children (the replies so far), type_name, and look (1 read).
 */
public class CommentBean {
    private int one_id;
    private int one_users_id;
    private String forum_id;
    private String img;
    private String name;
    private String content;
    private String created_at;
    private int fabulou_num;
    /**
     * 1 means liked here. This is the reverse of HomeForumDataBean, where 0 means liked.
     */
    private int yse_no_fabulous;
    private int sum_comment;
    /**
     * two_comment holds only the first replies. Its count, or sum_comment, tells whether more are
     * left to load (e.g. 2 shown of 7).
     */
    private TwoCommentBean two_comment;
    private UserinfoBean userinfo;
    /**
     * id and users_id are the message fields. For a comment, its id is one_id and its author is
     * one_users_id.
     */
    private int id;
    private int users_id;
    private String title;
    private String type_name;
    /**
     * children reuses this class, so each reply is read through the same getters.
     */
    private List<CommentBean> children;
    /**
     * look is public and has no getter, unlike the other fields. 1 means the message is read.
     */
    public int look;

    public int getOne_id() {
        return one_id;
    }

    public int getOne_users_id() {
        return one_users_id;
    }

    public String getForum_id() {
        return forum_id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getFabulou_num() {
        return fabulou_num;
    }

    public int getYse_no_fabulous() {
        return yse_no_fabulous;
    }

    public int getSum_comment() {
        return sum_comment;
    }

    public TwoCommentBean getTwo_comment() {
        return two_comment;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public int getId() {
        return id;
    }

    public int getUsers_id() {
        return users_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType_name() {
        return type_name;
    }

    public List<CommentBean> getChildren() {
        return children;
    }

    /** The first replies of a comment and how many it has in all. */
    public static class TwoCommentBean {
        private List<CommentBean> info;
        private int count;

        public List<CommentBean> getInfo() {
            return info;
        }

        public int getCount() {
            return count;
        }
    }

    /** The author of a reply. */
    public static class UserinfoBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
