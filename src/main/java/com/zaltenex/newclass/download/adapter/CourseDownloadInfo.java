/*
 * Mutable holder for one course group in the download list. It keeps a display name, a path, an
 * integer type and state, and whichever source data the group was built from: resource lists,
 * stored material details, a material response, a product or a stage. Nothing in the class ties
 * these fields together, so a caller chooses which source fields to fill. Readers must handle the
 * rest still being null.
 */
package com.zaltenex.newclass.download.adapter;

import com.velrono.data.courseschedule.entity.StageDetailInfo;
import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.velrono.data.server.cspro.response.CSProDownloadMaterialRes;
import com.velrono.data.server.sc.reponse.SCCourseDownloadGoodsListRes;
import com.zaltenex.newclass.cspro.entity.CSProDownloadResource;

import java.util.List;

/**
 * 下载列表中的课程分组信息
 */

public class CourseDownloadInfo {
    private String name;
    private String path;
    private int type;

    /**
     * Starts at 0, like type; the class attaches no meaning to either value.
     */
    private int state;

    /**
     * Both lists are stored and returned by reference, so a list changed after setResources or
     * setMaterials shows through the getters.
     */
    private List<CSProDownloadResource> resources;
    private List<DBMaterialDetailInfo> materials;
    private CSProDownloadMaterialRes.Details materialDetails;

    private SCCourseDownloadGoodsListRes.ProductsDTO product;
    private StageDetailInfo stage;

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<CSProDownloadResource> getResources() {
        return resources;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getPath() {
        return path;
    }

    public List<DBMaterialDetailInfo> getMaterials() {
        return materials;
    }

    public SCCourseDownloadGoodsListRes.ProductsDTO getProduct() {
        return product;
    }

    public StageDetailInfo getStage() {
        return stage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CSProDownloadMaterialRes.Details getMaterialDetails() {
        return materialDetails;
    }

    public void setResources(List<CSProDownloadResource> resources) {
        this.resources = resources;
    }

    public void setMaterials(List<DBMaterialDetailInfo> materials) {
        this.materials = materials;
    }

    public void setMaterialDetails(CSProDownloadMaterialRes.Details materialDetails) {
        this.materialDetails = materialDetails;
    }

    public void setProduct(SCCourseDownloadGoodsListRes.ProductsDTO product) {
        this.product = product;
    }

    public void setStage(StageDetailInfo stage) {
        this.stage = stage;
    }
}
