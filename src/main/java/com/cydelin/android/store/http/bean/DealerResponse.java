package com.cydelin.android.store.http.bean;

import com.cydelin.android.store.entity.DealerEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 经销商及其摄像头列表: the rows of the /common/app/power/verify answer that login saves as camera
 * auth JSON.
 */
public class DealerResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<DealerEntity> rows;

    public List<DealerEntity> getRows() {
        return rows;
    }

    public void setRows(List<DealerEntity> rows) {
        this.rows = rows;
    }
}
