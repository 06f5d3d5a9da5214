/*
 * BaseResponse typed with WShopListEntity carries the shop itself, and this subclass adds rows,
 * one page of that shop's products, and total, the count over all pages. Nothing here relates
 * total to the size of rows.
 */
package com.cydelin.android.ge.http.bean;

import com.cydelin.android.ge.entity.WShopListEntity;
import com.cydelin.android.ge.entity.WShopProductListEntity;
import com.cydelin.android.net.callback.BaseResponse;

import java.util.List;

/**
 * 微店首页/商品列表请求结果: the shop as object, one page of its products as rows, and total.
 */
public class WShopProductListResponse extends BaseResponse<WShopListEntity> {

    private static final long serialVersionUID = 1L;
    private List<WShopProductListEntity> rows;
    private int total;

    public List<WShopProductListEntity> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<WShopProductListEntity> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
