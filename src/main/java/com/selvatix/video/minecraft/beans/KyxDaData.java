/*
 * Serializable bean for a statistics or download record: a type and id, a save path, total and
 * current sizes, a status and toast flags, plus display text in title, img, desc and action.
 * Identity rests only on action and desc, since equals and hashCode both ignore every other field.
 * Two records with different ids, paths or progress therefore compare equal and share a map entry
 * when those two strings match.
 */
package com.selvatix.video.minecraft.beans;

import java.io.Serializable;

public class KyxDaData implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean isToast;
    private int type;
    private int id;
    private String savepath;
    private long size;
    private long currentSize;
    private int status;
    /*是否點擊了開始下載需要toast*/
    private boolean isToastStartDownload;
    private boolean isToastDownload;


    /**
     * Returns the literal 1L instead of reading serialVersionUID, so the two agree only while that
     * constant stays 1L.
     */
    public static long getSerialversionuid() {
        return 1L;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isToastDownload() {
        return isToastDownload;
    }

    public void setToastDownload(boolean toastDownload) {
        isToastDownload = toastDownload;
    }

    public boolean isToastStartDownload() {
        return isToastStartDownload;
    }

    public void setIsToastStartDownload(boolean isToastStartDownload) {
        this.isToastStartDownload = isToastStartDownload;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSavepath() {
        return savepath;
    }

    public void setSavepath(String savepath) {
        this.savepath = savepath;
    }

    public boolean isToast() {
        return isToast;
    }

    public void setToast(boolean isToast) {
        this.isToast = isToast;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * These display fields are ordinary instance fields declared after the methods above; of them
     * only action and desc take part in equality.
     */
    private String title;
    private String img;
    private String desc;
    private String action;

    public String getTitle() {
        return title;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Hashes action and desc, the same fields equals compares, so an equal copy finds the same map
     * entry.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null field adds 0 to the hash, so with action and desc both null the result is 31 *
        // (31 * 1 + 0) + 0 = 961.
        result = prime * result + ((action == null) ? 0 : action.hashCode());
        result = prime * result + ((desc == null) ? 0 : desc.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // a KyxDaData, even with matching action and desc.
        if (getClass() != obj.getClass())
            return false;
        KyxDaData other = (KyxDaData) obj;
        // Two null actions count as equal, while a null on only one side makes the records
        // unequal; desc follows the same rule below.
        if (action == null) {
            if (other.action != null)
                return false;
        } else if (!action.equals(other.action))
            return false;
        if (desc == null) {
            if (other.desc != null)
                return false;
        } else if (!desc.equals(other.desc))
            return false;
        return true;
    }
}
