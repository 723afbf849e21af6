/*
 * Serializable result page pairing a PageInfoBean with a list of SoftModel entries.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

public class TradeSoftBean implements Serializable {

    /**
     * Java serialization of this bean also needs PageInfoBean and SoftModel to be serializable, or
     * writing it throws NotSerializableException.
     */
    private static final long serialVersionUID = 269394644501143187L;
    private PageInfoBean page_info;
    private List<SoftModel> result_list;

    public PageInfoBean getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfoBean page_info) {
        this.page_info = page_info;
    }

    public List<SoftModel> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<SoftModel> result_list) {
        this.result_list = result_list;
    }

    /**
     * Stores the given list reference directly, so the caller and this bean share it.
     */
    public TradeSoftBean(PageInfoBean page_info, List<SoftModel> result_list) {
        super();
        this.page_info = page_info;
        this.result_list = result_list;
    }

    public TradeSoftBean() {
        super();
    }


    @Override
    public String toString() {
        return "TradeSoftBean [page_info=" + page_info + ", result_list="
                + result_list + "]";
    }
}
