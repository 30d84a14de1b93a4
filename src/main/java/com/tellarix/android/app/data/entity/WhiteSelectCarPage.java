/*
 * Holds the lists read from one JSON page payload, with each field tied by a Gson @SerializedName
 * annotation to its snake_case key. A key missing from the payload leaves its field null, so
 * readers must check each list before iterating. The accessors only read and replace the
 * references, with no copying or checks.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WhiteSelectCarPage {

    /**
     * quick_entry : [{},{}]  功能入口
     * city_policy : [{},{}]  城市购车政策
     * hot_question : [{},{}]  问答
     */

    @SerializedName("quick_entry")
    private List<FunctionEntry> functionEntryList;
    /**
     * Bound to the "city_policy" key, so renaming this field leaves the mapping intact, but
     * changing the key string breaks it.
     */
    @SerializedName("city_policy")
    private List<CityPolicy> cityPolicyList;
    @SerializedName("hot_question")
    private List<QuestionItem> questionItemList;

    /**
     * The three tag lists below all share MultipleChoiceEntity, so only the JSON key tells them
     * apart.
     */
    @SerializedName("user_tag")
    private List<MultipleChoiceEntity> userTagList;

    /**
     * The key "car_tag" differs from the field name purposeTagList, so searching the JSON for the
     * field name finds nothing.
     */
    @SerializedName("car_tag")
    private List<MultipleChoiceEntity> purposeTagList;

    /**
     * The key "model_type" feeds typeTagList.
     */
    @SerializedName("model_type")
    private List<MultipleChoiceEntity> typeTagList;


    public List<CityPolicy> getCityPolicyList() {
        return cityPolicyList;
    }

    public void setCityPolicyList(List<CityPolicy> cityPolicyList) {
        this.cityPolicyList = cityPolicyList;
    }

    public List<FunctionEntry> getFunctionEntryList() {
        return functionEntryList;
    }

    public void setFunctionEntryList(List<FunctionEntry> functionEntryList) {
        this.functionEntryList = functionEntryList;
    }

    public List<QuestionItem> getQuestionItemList() {
        return questionItemList;
    }

    public void setQuestionItemList(List<QuestionItem> questionItemList) {
        this.questionItemList = questionItemList;
    }

    public List<MultipleChoiceEntity> getUserTagList() {
        return userTagList;
    }

    public void setUserTagList(List<MultipleChoiceEntity> userTagList) {
        this.userTagList = userTagList;
    }

    public List<MultipleChoiceEntity> getPurposeTagList() {
        return purposeTagList;
    }

    public void setPurposeTagList(List<MultipleChoiceEntity> purposeTagList) {
        this.purposeTagList = purposeTagList;
    }

    public List<MultipleChoiceEntity> getTypeTagList() {
        return typeTagList;
    }

    public void setTypeTagList(List<MultipleChoiceEntity> typeTagList) {
        this.typeTagList = typeTagList;
    }

}
