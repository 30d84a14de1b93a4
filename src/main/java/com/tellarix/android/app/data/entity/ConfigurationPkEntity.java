/*
 * Pairs an Integer id with one CarParamConfigDynamicEntity that holds comparison data. The
 * constructor sets both, the setters can replace either later, and nothing checks for null.
 */
package com.tellarix.android.app.data.entity;

public class ConfigurationPkEntity {
    /**
     * id
     */
    private Integer id;

    /**
     * 汽车多维对比信息
     */
    private CarParamConfigDynamicEntity attrConfigBeanList;

    /**
     * Both arguments are stored as given. The id is a boxed Integer, so null is accepted and getId
     * may then return null.
     */
    public ConfigurationPkEntity(Integer id, CarParamConfigDynamicEntity attrConfigBeanList) {
        this.id = id;
        this.attrConfigBeanList = attrConfigBeanList;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public CarParamConfigDynamicEntity getAttrConfigBeanList() {
        return attrConfigBeanList;
    }

    public void setAttrConfigBeanList(CarParamConfigDynamicEntity attrConfigBeanList) {
        this.attrConfigBeanList = attrConfigBeanList;
    }
}
