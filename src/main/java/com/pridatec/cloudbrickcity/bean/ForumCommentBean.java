/*
 * Comment data with public fields, where each entry carries its own list of nested reply entries
 * holding a name and content.
 */
package com.pridatec.cloudbrickcity.bean;

import java.util.List;

public class ForumCommentBean {
    public String headurl;
    public String name;
    public String content;
    public String time;
    public boolean isFabulous;
    public List<CommentReplyBean> replyData;

    public static class CommentReplyBean {
        public String name;
        public String content;
    }
}
