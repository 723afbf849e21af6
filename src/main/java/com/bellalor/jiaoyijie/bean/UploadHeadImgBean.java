/*
 * Groups three strings about an uploaded head image: qiniuname, an image name and an image
 * address. Unlike the neighbouring beans, it does not implement Serializable, so Java
 * serialization rejects any object graph that contains it.
 */
package com.bellalor.jiaoyijie.bean;

public class UploadHeadImgBean {

    /**
     * 七牛名称
     * */
    private String qiniuname;
    
    /**
     * 图片名称
     * */
    private String img_name;
    
    /**
     * 图片地址
     * */
    private String img_url;

    public String getQiniuname() {
        return qiniuname;
    }

    public void setQiniuname(String qiniuname) {
        this.qiniuname = qiniuname;
    }

    public String getImg_name() {
        return img_name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
    
    /**
     * The arguments are qiniuname, img_name, img_url in that order. All three are String, so
     * passing them in the wrong order still compiles.
     */
    public UploadHeadImgBean(String qiniuname, String img_name, String img_url) {
        super();
        this.qiniuname = qiniuname;
        this.img_name = img_name;
        this.img_url = img_url;
    }

    public UploadHeadImgBean(){
        
    }

    @Override
    public String toString() {
        return "UploadHeadImgBean [qiniuname=" + qiniuname + ", img_name=" + img_name + ", img_url=" + img_url + "]";
    }
    
    
}
