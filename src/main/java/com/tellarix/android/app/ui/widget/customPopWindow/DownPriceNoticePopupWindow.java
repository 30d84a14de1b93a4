/*
 * Builds a centered price-notice popup for one car series and a province/city picker inside it.
 * The constructor inflates the layout, wires the picker tap and starts filling the picker's two
 * option lists from cached or fetched region data. setSerieData must be called before show,
 * because show returns without doing anything while no series is set. bindSerieData turns the
 * series entity into the image, name, electric range, price text and energy-type tags. show dims
 * the activity window and the popup's dismiss listener undoes the dimming.
 */
package com.tellarix.android.app.ui.widget.customPopWindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.VehicleDetailsEntity;
import com.tellarix.android.app.data.entity.common.ProvinceEntity;
import com.tellarix.android.app.net.NetWorkManager;
import com.tellarix.android.app.net.service.common.CommonService;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.PreferenceUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 降价通知
 * */
public class DownPriceNoticePopupWindow {
    /**
     * Host activity: used to inflate views, to build the picker and as the window whose attributes
     * show dims and restores.
     */
    public Activity activity;

    private ConstraintLayout downPricePopView;
    private TextView downPriceSerieName ;// 车系名称
    private LinearLayout downPriceEnduranceTypeListLiner ;// 动力类型列表
    private TextView downPricePriceTxt ;// 价格说明
    private TextView downPricePrice ;// 价格
    private TextView downPriceEnduranceKm ;// 纯电续航里程
    private ImageView downPriceImageView ;// 车系图片
    private TextView downPriceProvince;// 省
    private TextView downPriceCity;// 市
    private LinearLayout downPriceLinnerSelectPC;// 选择省市触发事件
    /**
     * Last series passed to setSerieData; show refuses to open while this is null.
     */
    private VehicleDetailsEntity serieData;

    private String selectedProvince;//选中的省
    private String selectedProvinceCode;//选中省的code
    private String selectedCity;//选中的市
    private String selectedCityCode;//选中市的code
    /**
     * First picker level, one item per province; option2 holds that province's city list at the
     * same index, so the two lists must always grow together.
     */
    List<OptionItem> option1 = new ArrayList<>();
    List<List<OptionItem>> option2 = new ArrayList<>();


    /**
     * Views are inflated before region loading starts; the option lists are filled on a background
     * thread, so the picker shows whatever has been added by the time it is tapped.
     */
    public DownPriceNoticePopupWindow(Activity context) {
        this.activity = context;
        initView();
        loadQueryPricePCA();
    }


    @SuppressLint({"UseCompatLoadingForColorStateLists", "SetTextI18n"})
    private void initView() {
        // Inflated with a null parent, so the root's own layout params are not applied; the popup
        // sizes it with WRAP_CONTENT instead.
        ConstraintLayout rootView = (ConstraintLayout) LayoutInflater.from(activity)
                .inflate(R.layout.subview_downprice_notice, null);
        this.downPricePopView = rootView;
        this.downPriceSerieName = rootView.findViewById(R.id.serie_name);
        this.downPriceEnduranceTypeListLiner = rootView.findViewById(R.id.endurance_type_list);
        this.downPricePriceTxt = rootView.findViewById(R.id.price_txt);
        this.downPricePrice = rootView.findViewById(R.id.price);
        this.downPriceEnduranceKm = rootView.findViewById(R.id.endurance_km);
        this.downPriceImageView = rootView.findViewById(R.id.downprice_image_car);
        this.downPriceProvince = rootView.findViewById(R.id.down_province);
        this.downPriceCity = rootView.findViewById(R.id.down_city);
        this.downPriceLinnerSelectPC = rootView.findViewById(R.id.linner_select_pc);
        // Each tap builds a fresh picker and hands it the current lists; the two-level setPicker
        // links each city list to the province at the same index.
        this.downPriceLinnerSelectPC.setOnClickListener(v ->{
            OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option21, int options2, View v) {
                    // The size checks keep the lookup from indexing empty lists; for province
                    // index 2 and city index 0 the text is that province's name followed directly
                    // by its first city's name.
                    String tx = (option1.size() > 0 ? option1.get(options1).getName() : "")
                            + (option2.size() > 0
                            && option2.get(options1).size() > 0 ?
                            option2.get(options1).get(option21).getName() : "");
                    //返回的分别是三个级别的选中位置

                }
            }).setTitleText("城市选择")//标题
                    .setDividerColor(Color.BLACK)//设置分割线的颜色
                    .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                    .setContentTextSize(20)
                    .build();
            pvOptions.setPicker(option1, option2);
            pvOptions.show();
        });

    }


    /**
     * Stores the series for show's null check and fills the views at once, which relies on the
     * constructor having inflated them.
     */
    public void setSerieData(VehicleDetailsEntity serieData) {
        this.serieData = serieData;
        bindSerieData(serieData);
    }
    /**
     * Formats a range in 万: equal ends such as "12.5" and "12.5" give "12.5万", while "10" and "15"
     * give "10-15万". equals is called on min, so min must not be null.
     */
    private String priceGet(String min, String max) {
        if (min.equals(max)) {
            return max + "万" ;
        } else {
            return String.format("%s-%s万", min, max );
        }
    }

    private void bindSerieData(VehicleDetailsEntity subData) {

        // The image string counts as absent when null, empty or the literal "false"; the series
        // name is only set when an image is present.
        if (subData.isSerie_img() != null && !TextUtils.equals(subData.isSerie_img(), "false") && !TextUtils.equals(subData.isSerie_img(), "")) {
            String subImage = subData.isSerie_img();
            ImageLoaderUtil.loadImage(activity, 0, subImage, this.downPriceImageView);
            downPriceSerieName.setText(subData.getSerie_name());
        }

        if (subData.getMax_energy_range() > 0) {
            // With a range of 520 the text is "纯电续航 520km"; the four label characters take indices
            // 0 to 3, so the spans from index 4 to the end bold and color the space, number and
            // unit.
            String subCar_systems = String.format("纯电续航 %skm", subData.getMax_energy_range());
            int strLength = subCar_systems.length();
            SpannableString spannableString = new SpannableString(subCar_systems);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#657AFE"));
            spannableString.setSpan( new StyleSpan(Typeface.BOLD), 4, strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(foregroundColorSpan, 4, strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            downPriceEnduranceKm.setText(spannableString);
        } else {
            // Hidden when the range is zero or less; nothing in this class sets it back to
            // visible.
            downPriceEnduranceKm.setVisibility(View.GONE);
        }

        // 根据销售状态显示价格
        if (!TextUtils.equals("0", subData.getSale_status_sort())) {

            // Status "0" skips all price and energy-type binding. "4" shows a grey placeholder
            // with the caption hidden, "2" uses the min/max price range, and every other status
            // chooses between the subsidy and guide ranges.
            if (subData.getSale_status_sort().equals("4")) { //  敬请期待：==4
                downPricePriceTxt.setVisibility(View.GONE);
                downPricePrice.setText("敬请期待");
                downPricePrice.setTextColor(Color.parseColor("#ffbbbbbb"));
            } else if(subData.getSale_status_sort().equals("2")){
                
                // A max price that is empty or parses to zero or less means no quote;
                // Float.valueOf throws on text that is not a number.
                if (!StringUtils.isEmpty(subData.getMax_price()) && Float.valueOf(subData.getMax_price()) > 0) {
                    String b = priceGet(subData.getMin_price(), subData.getMax_price());
                    downPricePrice.setText(b);
                } else {
                    downPricePriceTxt.setVisibility(View.GONE);
                    downPricePrice.setText("暂无报价");
                    downPricePrice.setTextColor(Color.parseColor("#ffbbbbbb"));
                }
            }else {
                
                // The subsidy range stays empty unless the max subsidy price is positive, and only
                // status "1" may use it; the guide range is always built.
                String subMaxSubsidyPrice = "", subMaxGuidePrice = "";
                if (!StringUtils.isEmpty(subData.getMax_subsidy_price()) && Float.valueOf(subData.getMax_subsidy_price()) > 0) {
                    subMaxSubsidyPrice = priceGet(subData.getMin_subsidy_price(), subData.getMax_subsidy_price());
                }

                subMaxGuidePrice = priceGet(subData.getMin_guide_price(), subData.getMax_guide_price());
                //取补贴价 else 指导价
                if (!StringUtils.isEmpty(subMaxSubsidyPrice) && subData.getSale_status_sort().equals("1")) {// 补贴价
                    // When both ranges format to the same text the guide label is shown: subsidy
                    // and guide both "10-15万" display 厂商指导价 with 10-15万.
                    if (subMaxSubsidyPrice.equals(subMaxGuidePrice)) {
                        downPricePriceTxt.setText("厂商指导价");
                        downPricePrice.setText(subMaxGuidePrice);
                    } else {
                        downPricePriceTxt.setText("补贴后售价");
                        downPricePrice.setText(subMaxSubsidyPrice);
                    }
                } else {
                    downPricePriceTxt.setText("厂商指导价");
                    downPricePrice.setText(subMaxGuidePrice);
                }

            }


            // 续航 (energy_type，可能是多个，[1,3])energy_type 动力类型 1电动 2增程 3燃料电池 4 插电 5 油电混动
            if (subData.getEnergy_type().size() > 0 && !subData.getEnergy_type().get(0).equals("0")) {

                // Old tags are removed first, so binding another series does not stack its tags
                // onto the previous ones.
                downPriceEnduranceTypeListLiner.removeAllViews();

                for (String subType : subData.getEnergy_type()) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.subview_energy_card, null, false);
                    TextView energyTypeStr = view.findViewById(R.id.energy_type_str);
                    // Codes "1" to "5" map to labels; any other code inflates a card that is then
                    // dropped, so ["1","9"] yields one tag.
                    boolean isDis = true;
                    if (subType.equals("1")) {
                        energyTypeStr.setText("纯电动");
                    } else if (subType.equals("2")) {
                        energyTypeStr.setText("增程式");
                    } else if (subType.equals("3")) {
                        energyTypeStr.setText("燃料电池");
                    } else if (subType.equals("4")) {
                        energyTypeStr.setText("插电式 ");
                    } else if (subType.equals("5")) {
                        energyTypeStr.setText("油电混动");
                    }else {
                        isDis = false;
                    }
                    if (isDis) {
                        downPriceEnduranceTypeListLiner.addView(view);
                    }
                }
                // Shown whenever the first code is not "0", even if every code was unknown and the
                // row stayed empty.
                downPriceEnduranceTypeListLiner.setVisibility(View.VISIBLE);

            } else {
                downPriceEnduranceTypeListLiner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lowers the whole window's alpha to 0.4 and sets FLAG_DIM_BEHIND, then opens a new popup
     * centered on the decor view; the dismiss listener restores alpha 1.0 and clears the flag.
     */
    public void show(){
        if (serieData == null || downPricePopView == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
        // The true argument makes the popup focusable, so with outside touch enabled a tap outside
        // or the back key dismisses it and runs the restore listener.
        PopupWindow popupWindow = new PopupWindow(downPricePopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            popupWindow.setOnDismissListener(() -> {
                WindowManager.LayoutParams layoutParams1 = activity.getWindow().getAttributes();
                layoutParams1.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(layoutParams1);
            });
        }
    }


    /**
     * 获取省市区区县 列表
     */
    private void loadQueryPricePCA() {

        // A non-empty cached region list is used directly; otherwise the list is fetched and then
        // cached for later constructions.
        List<ProvinceEntity> list = PreferenceUtil.getPCAEntityListInfo();
        if (list != null && list.size() > 0) {
            // Observable.just emits the cached list at once, and observeOn moves the list building
            // onto a new thread.
            Observable.just(list)
                    .observeOn(Schedulers.newThread())
                    .subscribe(pca -> initQueryPricePCA(pca),
                            throwable -> Log.e("123", "123"));
        } else {
            // Fetching runs and is observed on new threads; on error the lists are built from the
            // local value, which here is null or empty, so nothing is added.
            NetWorkManager.New("https://api.evshop.example/", CommonService.class)
                    .getCityList()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .subscribe(pca -> {
                                // The option lists are filled before the fetched list is saved to
                                // preferences.
                                initQueryPricePCA(pca);
                                PreferenceUtil.savePCAEntityListInfo(pca);
                            },
                            throwable -> initQueryPricePCA(list),
                            () -> {
                            });
        }
    }
    /**
     * Appends one province item and one matching city list per processed entry, keeping option1
     * and option2 index-aligned; it never clears them, so a second call would add duplicates.
     */
    private void initQueryPricePCA(List<ProvinceEntity> queryPricePCA) {


        if(queryPricePCA != null && queryPricePCA.size()>0 ){

            for (int i = 1; i < queryPricePCA.size(); i++) {

                List<ProvinceEntity.CityEntity> citys = queryPricePCA.get(i).getCitys();

                OptionItem p = new OptionItem();
                p.setName(queryPricePCA.get(i).getName());
                p.setCode(queryPricePCA.get(i).getCode());

                List<OptionItem> citysList = new ArrayList<>();
                // citys must not be null; an empty city list still adds the province, paired with
                // no cities.
                for (int j = 0; j < citys.size(); j++) {

                    OptionItem city = new OptionItem();
                    city.setName(citys.get(j).getName());
                    city.setCode(citys.get(j).getCode());

                    citysList.add(city);
                }

                option1.add(p);
                option2.add(citysList);
            }

        }
        Log.e("123", "123");

    }
    @Data
    class OptionItem {
        private String Name;
        private Integer Code;
    }
}
