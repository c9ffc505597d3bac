package com.pridatec.cloudbrickcity.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A forum post as the server sends it (lists, details, drafts), or a forum section (collected
 * forums). collection_yes_or_no and fabulous_yes_or_no are 0 when the user has collected / liked
 * it. photo_status is the row type of the multi-type lists: 0 no picture, 1 one, 2 several.
 * examine (the author's own and collected lists): 0 under review, 1 approved, 2 rejected.
 */
public class HomeForumDataBean implements Serializable, MultiItemEntity {
    private int id;
    private int users_id;
    private int parent_type;
    private String type;
    private String title;
    private String content;
    private String name;
    private String created_at;
    private int browse_num;
    /**
     * replies_num is text while browse_num is a number. Parse replies_num before adding or
     * comparing.
     */
    private String replies_num;
    private List<String> photo;
    private int photo_status;
    private int is_comment;
    private int who_see;
    /**
     * Both flags use 0 for yes, the reverse of CommentBean's yse_no_fabulous. Test == 0 for
     * collected or liked.
     */
    private int collection_yes_or_no;
    private int fabulous_yes_or_no;
    private int examine;
    // The home feed's advert row (photo_status 3) carries the advert's picture and link.
    private String img;
    private String link;

    @Override
    public int getItemType() {
        // The row layout comes straight from photo_status: 0 no picture, 1 one, 2 several, 3 the
        // advert. A new value needs its own layout.
        return photo_status;
    }

    public int getId() {
        return id;
    }

    public int getUsers_id() {
        return users_id;
    }

    public int getParent_type() {
        return parent_type;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public String getReplies_num() {
        return replies_num;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public int getWho_see() {
        return who_see;
    }

    public int getCollection_yes_or_no() {
        return collection_yes_or_no;
    }

    public int getFabulous_yes_or_no() {
        return fabulous_yes_or_no;
    }

    public int getExamine() {
        return examine;
    }

    public int getPhoto_status() {
        return photo_status;
    }

    /**
     * Together with the title, img and link setters, this lets the phone build an advert row
     * (photo_status 3) that is not a post.
     */
    public void setPhoto_status(int photo_status) {
        this.photo_status = photo_status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
