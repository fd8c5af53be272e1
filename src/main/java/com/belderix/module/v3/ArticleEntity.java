/*
 * Data holder for one article's detail screen, with no logic. It holds the page link; the author's
 * avatar, name and cuid; two int codes; the like count with the user's own like state; and a
 * ShareEntity.
 */
package com.belderix.module.v3;

import com.belderix.base.netapi.entity.ParserEntity;
import com.belderix.module.ShareEntity;

/**
 * An article's detail: its web page, author, likes and follow button state (buttonType).
 */
public class ArticleEntity implements ParserEntity {
    private String articleUrl;
    private String avatar;
    private String name;
    private long cuid;
    /**
     * type and buttonType default to 0 when missing.
     */
    private int type;
    private int buttonType;
    /**
     * The count and the user's own flag are separate fields, so setting myThumbsUp does not change
     * thumpsUp, and a caller must update both together.
     */
    private int thumpsUp;
    private boolean myThumbsUp;
    /**
     * Null when the data has no share block.
     */
    private ShareEntity share;

    public String getArticleUrl() { return articleUrl; }
    public void setArticleUrl(String articleUrl) { this.articleUrl = articleUrl; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getCuid() { return cuid; }
    public void setCuid(long cuid) { this.cuid = cuid; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getButtonType() { return buttonType; }
    public void setButtonType(int buttonType) { this.buttonType = buttonType; }
    public int getThumpsUp() { return thumpsUp; }
    public void setThumpsUp(int thumpsUp) { this.thumpsUp = thumpsUp; }
    public boolean isMyThumbsUp() { return myThumbsUp; }
    public void setMyThumbsUp(boolean myThumbsUp) { this.myThumbsUp = myThumbsUp; }
    public ShareEntity getShare() { return share; }
    public void setShare(ShareEntity share) { this.share = share; }
}
