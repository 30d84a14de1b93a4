/*
 * Lombok @Data generates the accessors, equals, hashCode and toString for this contact form and
 * the cars it names.
 */
package com.tellarix.android.app.data.entity.clue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class UserClueInfoEntity implements Serializable {
    private String name;
    private String mobile;
    private String provinceName;
    private int provinceCode;
    private String cityName;
    private int cityCode;
    /**
     * Both lists start empty rather than null.
     */
    private List<ClueCarInfo> downNoticeCarInfo = new ArrayList<>();
    private List<ClueCarInfo> oneStepQueryPriceCarInfo = new ArrayList<>();

    @Data
    public class ClueCarInfo implements Serializable {
        private int serieId;
        private int modelId;
    }

}
