/*
 * Shows a centred dialog where the user subscribes to price-drop notices for one vehicle series by
 * entering a name, a mobile number and a pickup province and city. The constructor sizes the
 * window, binds the views and starts loading the province/city lists, from the preference cache or
 * the network, into parallel option lists. It also prefills the form from the stored user clue.
 * The Builder then supplies the series data, which fills the header, and slides the panel in. The
 * selection fields are shared by the picker callback, the validation and the subscribe request. On
 * a successful response the clue is saved locally, the listener is told and the dialog closes.
 */
package com.tellarix.android.app.ui.widget.customDialog;

import android.app.Activity;
import android.app.Dialog;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.VehicleDetailsEntity;
import com.tellarix.android.app.data.entity.carport.SaveCustomerInfoEntity;
import com.tellarix.android.app.data.entity.clue.UserClueInfoEntity;
import com.tellarix.android.app.data.entity.common.ProvinceEntity;
import com.tellarix.android.app.net.NetWorkManager;
import com.tellarix.android.app.net.service.carport.CarportService;
import com.tellarix.android.app.net.service.common.CommonService;
import com.tellarix.android.app.util.ClueUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.Utils;
import com.tellarix.android.app.util.VertifyUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownPriceNoticeDialog extends Dialog {
    private Activity activity;
    private DownLoadPriceOrderLinstener linstener;
    private ViewGroup rootView;
    private ImageView downPriceImageView;
    private TextView downPriceSerieName;
    private LinearLayout downPriceEnduranceTypeListLiner;
    private TextView downPricePriceTxt;
    private TextView downPricePrice;
    private TextView downPriceEnduranceKm;

    /**
     * Set through setSerieData. The subscribe handler reads its series id, so it must be set
     * before the user can tap subscribe; the Builder does this right after construction.
     */
    private VehicleDetailsEntity serieData;
    TextView downPriceProvince;
    TextView downPriceCity;
    private LinearLayout downPriceLinnerSelectPC;
    private EditText downPriceClueName;
    private EditText downPriceClueMobile;
    private TextView downPriceBtnSubcribe;
    private CheckBox downPriceAgreeLincence;

    /**
     * init runs inside the constructor, so views are bound and region loading starts before any
     * series data exists.
     */
    public DownPriceNoticeDialog(Activity activity, DownLoadPriceOrderLinstener linstener) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        this.linstener = linstener;
        init();
    }

    private void init() {
        Window window = getWindow();
        // Android only accepts requestFeature before content is added, so this must stay ahead of
        // setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent, so the root's XML layout params are ignored; the window
        // attributes below decide its size instead.
        ConstraintLayout dialogView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.subview_downprice_notice, null);
        // rootView is the inner layout that the slide-up and slide-down animations move, not the
        // whole inflated tree.
        rootView = dialogView.findViewById(R.id.downprice_notice_constraint);
        setContentView(dialogView);
        //使用以下代码可以修改dialog的布局位置和大小
        window.getDecorView().setPadding(0, 0, 0,
                0);
        // A transparent decor background means only the layout's own drawables show, over the
        // window dim set below.
        window.getDecorView().setBackgroundColor(getContext()
                .getResources().getColor(R.color.transparent));
        // The panel spans full width, wraps its height and sits centred over a 0.6 dim;
        // ADJUST_RESIZE lets the window shrink when the keyboard opens so the input fields stay
        // reachable.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.6f;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // initView must run before loadData, because loadDefaultClue writes into the bound views.
        initView(dialogView);
        loadData();
    }

    private void loadData() {
        // Region loading may finish later on another thread; the prefill below does not depend on
        // it and sets the selection fields directly.
        loadQueryPricePCA();
        loadDefaultClue();
    }

    private void loadDefaultClue() {
        // Returns the clue stored after an earlier successful subscription, or null if none has
        // been saved.
        UserClueInfoEntity clueUserInfo = ClueUtils.getUserClueInfo(activity);
        if (clueUserInfo != null) {
            downPriceCity.setText(clueUserInfo.getCityName());
            // Codes are restored as well as names because checkClueVaild rejects zero codes; a
            // stored clue with both codes lets the user submit without opening the picker.
            selectedCity = clueUserInfo.getCityName();
            selectedCityCode = clueUserInfo.getCityCode();

            downPriceProvince.setText(clueUserInfo.getProvinceName());
            selectedProvince = clueUserInfo.getProvinceName();
            selectedProvinceCode = clueUserInfo.getProvinceCode();

            downPriceClueName.setText(clueUserInfo.getName());
            downPriceClueMobile.setText(clueUserInfo.getMobile());
        }
    }

    private void initView(View view) {
        downPriceSerieName = view.findViewById(R.id.serie_name);
        downPriceEnduranceTypeListLiner = view.findViewById(R.id.endurance_type_list);
        downPricePriceTxt = view.findViewById(R.id.price_txt);
        downPricePrice = view.findViewById(R.id.price);
        downPriceEnduranceKm = view.findViewById(R.id.endurance_km);
        downPriceImageView = view.findViewById(R.id.downprice_image_car);
        downPriceProvince = view.findViewById(R.id.down_province);
        downPriceCity = view.findViewById(R.id.down_city);
        downPriceLinnerSelectPC = view.findViewById(R.id.linner_select_pc);
        downPriceBtnSubcribe = view.findViewById(R.id.btn_subcribe);
        downPriceClueName = view.findViewById(R.id.name);
        downPriceClueMobile = view.findViewById(R.id.mobile);
        downPriceAgreeLincence = view.findViewById(R.id.agree_lincence);

        // The picker only opens once both option lists hold data; while region loading is pending
        // or has failed, taps do nothing.
        downPriceLinnerSelectPC.setOnClickListener(v -> {

            if (option1.size() > 0 && option2.size() > 0) {
                OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String province = "";
                        String city = "";
                        if (option1.size() > 0) {
                            province = option1.get(options1).getName();
                        }
                        if (DownPriceNoticeDialog.this.option2.size() > 0 && DownPriceNoticeDialog.this.option2.get(options1).size() > 0) {
                            city = DownPriceNoticeDialog.this.option2.get(options1).get(option2).getName();
                        }
                        selectedProvince = province;
                        selectedCity = city;

                        downPriceProvince.setText(province);
                        downPriceCity.setText(city);
                        // getCode returns an Integer that is unboxed here.
                        selectedProvinceCode = option1.get(options1).getCode();
                        selectedCityCode = DownPriceNoticeDialog.this.option2.get(options1).size() > 0 ? DownPriceNoticeDialog.this.option2.get(options1).get(option2).getCode() : 0;
                    }
                }).isDialog(true).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
                // The picker runs in dialog mode; its window is pinned to the bottom with the same
                // 0.6 dim, and its container is made full width with no side margins.
                Dialog mDialog = pvOptions.getDialog();
                WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                params.dimAmount = 0.6f;
                params.gravity = Gravity.BOTTOM;
                mDialog.getWindow().setAttributes(params);
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params1.leftMargin = 0;
                params1.rightMargin = 0;
                ViewGroup dialogContainerLayout = pvOptions.getDialogContainerLayout();
                dialogContainerLayout.setLayoutParams(params1);

                // The name lists share the indexes of option1 and option2, so the indexes passed
                // back to onOptionsSelect look up the matching codes.
                pvOptions.setPicker(optionStr1, optionStr2);//二级选择器
                pvOptions.show(false);//中间弹窗是true
            }
        });

        downPriceBtnSubcribe.setOnClickListener(v -> {
            // Nothing is sent unless every check passes; checkClueVaild has already shown the
            // reason.
            if (!checkClueVaild())
                return;
            Map<String, String> paramMap = new HashMap<>();
            final String name = downPriceClueName.getText().toString();
            final String mobile = downPriceClueMobile.getText().toString();

            paramMap.put("name", name);
            paramMap.put("mobile", mobile);
            paramMap.put("province_id", String.valueOf(selectedProvinceCode));
            paramMap.put("province_name", selectedProvince);
            paramMap.put("city_id", String.valueOf(selectedCityCode));
            paramMap.put("city_name", selectedCity);
            // The login token is added only when one is stored, so anonymous users can still
            // subscribe.
            String token = PreferenceUtil.getInstance().getString("TOKEN", "");
            if (!StringUtils.isEmpty(token)) {
                paramMap.put("loginToken", token);
            }
            paramMap.put("from_platform", "3");
            paramMap.put("from_page", "2");
            // Dereferences serieData, so the dialog must have received series data first.
            paramMap.put("serie_id", String.valueOf(serieData.getSerie_id()));

            // A new request is built on each tap. It runs on the io scheduler, and the result
            // comes back on the main thread because the handler shows toasts and dismisses the
            // dialog.
            Flowable<SaveCustomerInfoEntity> saveCustomerInfoEntityObservable = NetWorkManager.New("https://openapi.autonews.example/", CarportService.class).saveDownPriceNotice(paramMap);
            saveCustomerInfoEntityObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
                // Success needs all three: code 200, a non-null data object and a positive id.
                // Anything else falls through to the branches below.
                if (entity.getCode() == 200 && entity.getData() != null && entity.getData().getId() > 0) {
                    ToastUtils.showLong(entity.getMessage());
                    // The listener is notified before the clue is saved and before the dialog is
                    // dismissed.
                    linstener.onSuccessOrder(entity);

                    // The stored clue is reloaded rather than replaced, so earlier subscribed
                    // series stay in its car list. The current series is appended without checking
                    // whether it is already there.
                    UserClueInfoEntity userClueInfoEntity = ClueUtils.getUserClueInfo(activity);
                    if (userClueInfoEntity == null)
                        userClueInfoEntity = new UserClueInfoEntity();
                    userClueInfoEntity.setName(name);
                    userClueInfoEntity.setMobile(mobile);
                    userClueInfoEntity.setCityName(selectedCity);
                    userClueInfoEntity.setProvinceName(selectedProvince);
                    userClueInfoEntity.setCityCode(selectedCityCode);
                    userClueInfoEntity.setProvinceCode(selectedProvinceCode);
                    // ClueCarInfo is an inner class, so it is created through an instance of
                    // UserClueInfoEntity.
                    UserClueInfoEntity.ClueCarInfo clueCarInfo = userClueInfoEntity.new ClueCarInfo();
                    clueCarInfo.setSerieId(serieData.getSerie_id());
                    userClueInfoEntity.getDownNoticeCarInfo().add(clueCarInfo);
                    ClueUtils.setUserClueInfo(activity, userClueInfoEntity);
                    dismiss();
                } else if (entity.getCode() == 501) {
                    // Code 501 routes to login and leaves the dialog open with the entered values.
                    Utils.toLogin(activity);
                } else {
                    ToastUtils.showLong("订阅降价失败");
                }
            }, throwable -> {
                ToastUtils.showLong("订阅降价失败");
            }, () -> {

            });
        });
    }

    /**
     * Runs the checks in a fixed order: agreement box, name, mobile presence, mobile format, then
     * region. The first failure shows its toast and returns false. The region check uses the
     * codes, not the displayed names.
     */
    public boolean checkClueVaild() {
        String name = downPriceClueName.getText().toString();
        String mobile = downPriceClueMobile.getText().toString();
        if (!downPriceAgreeLincence.isChecked()) {
            ToastUtils.showLong("请先同意协议");
            return false;
        }
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showLong("请输入你的姓名");
            return false;
        }
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.showLong("请输入你的联系电话");
            return false;
        }
        if (!VertifyUtils.IsMobileFormat(mobile)) {
            ToastUtils.showLong("手机号格式不正确");
            return false;
        }
        if (selectedProvinceCode == 0 || selectedCityCode == 0) {
            ToastUtils.showLong("请选择提车城市");
            return false;
        }
        return true;
    }

    /**
     * serieDetail must be non-null, since bindSerieData reads it without a check.
     */
    public void setSerieData(VehicleDetailsEntity serieData) {
        this.serieData = serieData;
        bindSerieData(this.serieData);
    }

    /**
     * Compares as strings: ("12.98","12.98") gives "12.98万" and ("10.5","15.2") gives
     * "10.5-15.2万", while "12" and "12.0" would show as a range. minPrice must be non-null.
     */
    private String priceGet(String minPrice, String maxPrice) {
        String priceStr;
        if (minPrice.equals(maxPrice)) {
            priceStr = maxPrice + "万";
        } else {
            priceStr = String.format("%s-%s万", minPrice, maxPrice);
        }
        return priceStr;
    }


    private void bindSerieData(VehicleDetailsEntity serieDetail) {

        // 图片
        if (serieDetail.isSerie_img() != null && !TextUtils.equals(serieDetail.isSerie_img(), "false") && !TextUtils.equals(serieDetail.isSerie_img(), "")) {
            String img = serieDetail.isSerie_img();
            ImageLoaderUtil.loadImage(getContext(), 0, img, downPriceImageView);
            downPriceSerieName.setText(serieDetail.getSerie_name());
        }

        // For a range of 520 the text is "纯电续航 520km", 10 characters long, and both spans cover
        // indexes 4 to 10.
        if (serieDetail.getMax_energy_range() > 0) {
            String strKm = String.format("纯电续航 %skm", serieDetail.getMax_energy_range());
            int end = strKm.length();
            SpannableString ss = new SpannableString(strKm);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#657AFE"));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            // Index 4 is the space after the four-character label, so bold and colour apply to the
            // space, the number and "km".
            ss.setSpan(styleSpan, 4, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(colorSpan, 4, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            downPriceEnduranceKm.setText(ss);
        } else {
            downPriceEnduranceKm.setVisibility(View.GONE);
        }

        // Status "0" skips the whole price and energy-type section, leaving those views as the
        // layout defines them.
        if (!TextUtils.equals("0", serieDetail.getSale_status_sort())) {
            if (serieDetail.getSale_status_sort().equals("4")) {
                String price = "敬请期待";
                downPricePriceTxt.setVisibility(View.GONE);
                downPricePrice.setText(price);
                downPricePrice.setTextColor(Color.parseColor("#ffbbbbbb"));
            } else if (serieDetail.getSale_status_sort().equals("2")) {
                // For status "2", a missing or non-positive max price shows a grey placeholder. A
                // non-numeric value would make Float.valueOf throw NumberFormatException.
                if (StringUtils.isEmpty(serieDetail.getMax_price()) || !(Float.valueOf(serieDetail.getMax_price()) > 0)) {
                    String price = "暂无报价";
                    downPricePriceTxt.setVisibility(View.GONE);
                    downPricePrice.setText(price);
                    downPricePrice.setTextColor(Color.parseColor("#ffbbbbbb"));
                } else {
                    String price = priceGet(serieDetail.getMin_price(), serieDetail.getMax_price());
                    downPricePrice.setText(price);
                }

            } else {

                // The subsidy range is computed only when the max subsidy price is positive;
                // otherwise it stays empty.
                String maxSubsidyPrice = "";
                if (!StringUtils.isEmpty(serieDetail.getMax_subsidy_price()) && Float.valueOf(serieDetail.getMax_subsidy_price()) > 0) {
                    maxSubsidyPrice = priceGet(serieDetail.getMin_subsidy_price(), serieDetail.getMax_subsidy_price());
                }
                String price = priceGet(serieDetail.getMin_guide_price(), serieDetail.getMax_guide_price());

                // The subsidy label and price are used only for status "1", and only when the
                // subsidy string differs from the guide price string; every other case shows the
                // guide price.
                if (!StringUtils.isEmpty(maxSubsidyPrice) && serieDetail.getSale_status_sort().equals("1")) {
                    if (maxSubsidyPrice.equals(price)) {
                        downPricePriceTxt.setText("厂商指导价");
                        downPricePrice.setText(price);
                    } else {
                        downPricePriceTxt.setText("补贴后售价");
                        downPricePrice.setText(maxSubsidyPrice);
                    }
                } else {
                    downPricePriceTxt.setText("厂商指导价");
                    downPricePrice.setText(price);
                }

            }
            // The list must be non-null. An empty list, or a first entry of "0", hides the
            // container.
            final List<String> energy_types = serieDetail.getEnergy_type();
            if (energy_types.size() > 0 && !energy_types.get(0).equals("0")) {
                // Old cards are cleared so rebinding does not stack duplicates.
                downPriceEnduranceTypeListLiner.removeAllViews();
                for (String item : energy_types) {
                    // Each code inflates a card, but only codes 1 to 5 get a label and are added.
                    // If every code is unknown, the container is still shown, with no cards.
                    boolean flag = false;
                    View v = LayoutInflater.from(getContext()).inflate(R.layout.subview_energy_card, null, false);
                    TextView energy_type_str = v.findViewById(R.id.energy_type_str);
                    if (item.equals("1")) {
                        flag = true;
                        energy_type_str.setText("纯电动");
                    } else if (item.equals("2")) {
                        flag = true;
                        energy_type_str.setText("增程式");
                    } else if (item.equals("3")) {
                        flag = true;
                        energy_type_str.setText("燃料电池");
                    } else if (item.equals("4")) {
                        flag = true;
                        energy_type_str.setText("插电式 ");

                    } else if (item.equals("5")) {
                        flag = true;
                        energy_type_str.setText("油电混动");
                    } else {
                        flag = false;
                    }
                    if (flag) {
                        downPriceEnduranceTypeListLiner.addView(v);
                    }
                }
                downPriceEnduranceTypeListLiner.setVisibility(View.VISIBLE);
            } else {
                downPriceEnduranceTypeListLiner.setVisibility(View.GONE);
            }
        }

    }

    private void loadQueryPricePCA() {
        // A non-empty cached list is turned into options on a new thread; otherwise the list is
        // fetched and cached.
        List<ProvinceEntity> list = PreferenceUtil.getPCAEntityListInfo();
        if (list != null && list.size() > 0) {
            Observable.just(list).observeOn(Schedulers.newThread()).subscribe(v -> {
                initQueryPricePCA(list);
            }, throwable -> {
                Log.e("123", "123");
            });
        } else {
            Flowable<List<ProvinceEntity>> provinceEntityObservable = NetWorkManager.New("https://asg.autonews.example/", CommonService.class).getCityList();
            // The fetched list fills the options first and is then cached, so later dialogs skip
            // the network call.
            provinceEntityObservable.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe(v -> {
                initQueryPricePCA(v);
                PreferenceUtil.savePCAEntityListInfo(v);
            }, throwable -> {
                // Here list is null or empty, so this adds nothing and the picker stays
                // unavailable.
                initQueryPricePCA(list);
            }, () -> {

            });
        }
    }


    /**
     * Parallel structures: option2.get(i) holds the cities of option1.get(i), and the string lists
     * mirror both by index for the picker. Each call to initQueryPricePCA appends to them and
     * never clears them.
     */
    List<OptionItem> option1 = new ArrayList<>();//省
    List<List<OptionItem>> option2 = new ArrayList<>();//市
    private List<String> optionStr1 = new ArrayList<>();//省
    private List<List<String>> optionStr2 = new ArrayList<>();//市

    /**
     * Every province's getCitys result must be non-null, since the inner loop reads its size
     * directly.
     */
    private void initQueryPricePCA(List<ProvinceEntity> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                List<ProvinceEntity.CityEntity> citys = list.get(i).getCitys();
                OptionItem optionItem = new OptionItem();
                optionItem.setName(list.get(i).getName());
                optionItem.setCode(list.get(i).getCode());
                List<OptionItem> optionItemList = new ArrayList<>();
                List<String> optionStr2Item = new ArrayList<>();
                for (int j = 0; j < citys.size(); j++) {
                    OptionItem item = new OptionItem();
                    item.setName(citys.get(j).getName());
                    item.setCode(citys.get(j).getCode());
                    optionItemList.add(item);
                    optionStr2Item.add(citys.get(j).getName());
                }
                option1.add(optionItem);
                optionStr1.add(list.get(i).getName());
                option2.add(optionItemList);
                optionStr2.add(optionStr2Item);

            }
        }
        Log.e("123", "123");
    }

    /**
     * Called on the main thread once per accepted subscription, just before the dialog closes.
     */
    public interface DownLoadPriceOrderLinstener {
        void onSuccessOrder(SaveCustomerInfoEntity model);
    }

    /**
     * Written by loadDefaultClue and the picker callback, and read by validation and the request;
     * code 0 means no selection.
     */
    String selectedProvince = "";
    String selectedCity = "";
    int selectedProvinceCode = 0;
    int selectedCityCode = 0;

    /**
     * Constructs the dialog and binds the series data at once, so a dialog built this way always
     * has serieData set before it is shown.
     */
    public static class Builder {
        private DownPriceNoticeDialog bottomSheetDialog;

        public Builder(Activity activity, VehicleDetailsEntity serieDetail, DownLoadPriceOrderLinstener linstener) {
            bottomSheetDialog = new DownPriceNoticeDialog(activity, linstener);
            bottomSheetDialog.setSerieData(serieDetail);
        }

        public DownPriceNoticeDialog show() {
            // The dialog is shown only if it is not already visible, but the slide-up animation
            // replays on every call.
            if (!bottomSheetDialog.isShowing()) {
                bottomSheetDialog.show();
            }
            bottomSheetDialog.upAnimation();
            return bottomSheetDialog;
        }

        public void setCanceledOnTouchOutside(boolean cancel) {
            bottomSheetDialog.setCanceledOnTouchOutside(cancel);
        }

        /**
         * Unlike the other methods here, this one guards against a null dialog.
         */
        public boolean isShowing() {
            if (bottomSheetDialog != null) {
                return bottomSheetDialog.isShowing();
            }
            return false;
        }

        public DownPriceNoticeDialog dismiss() {
            bottomSheetDialog.dismiss();
            return bottomSheetDialog;
        }
    }

    /**
     * Pairs a region name with its code; the code is a nullable Integer that the picker callback
     * unboxes.
     */
    class OptionItem {
        private String Name;
        private Integer Code;

        public OptionItem() {
        }

        public String getName() {
            return Name;
        }

        public Integer getCode() {
            return Code;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setCode(Integer code) {
            Code = code;
        }

        @Override
        public String toString() {
            return "DownPriceNoticeDialog.OptionItem(Name=" + this.getName() + ", Code=" + this.getCode() + ")";
        }

        /**
         * Two items are equal when both name and code match, with nulls treated as equal to each
         * other; canEqual keeps subclasses from comparing equal to plain items.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof OptionItem)) return false;
            final OptionItem other = (OptionItem) o;
            if (!other.canEqual((Object) this)) return false;
            final Object thisName = this.getName();
            final Object otherName = other.getName();
            if (thisName == null ? otherName != null : !thisName.equals(otherName)) return false;
            final Object thisCode = this.getCode();
            final Object otherCode = other.getCode();
            if (thisCode == null ? otherCode != null : !thisCode.equals(otherCode)) return false;
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof OptionItem;
        }

        @Override
        public int hashCode() {
            // Two items with null name and code hash to (1*59+43)*59+43 = 6061.
            final int PRIME = 59;
            int result = 1;
            final Object name = this.getName();
            result = result * PRIME + (name == null ? 43 : name.hashCode());
            final Object code = this.getCode();
            result = result * PRIME + (code == null ? 43 : code.hashCode());
            return result;
        }
    }

    /**
     * Slides rootView from one of its own heights below its place up to its resting position over
     * 300 ms.
     */
    private void upAnimation() {
        TranslateAnimation translateAnimation
                = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(300);
        rootView.startAnimation(translateAnimation);
    }

    @Override
    public void dismiss() {
        // The window is dismissed first and the slide-down animation is started afterwards on
        // rootView.
        super.dismiss();
        downAnimation();
    }

    /**
     * Moves rootView from its place down by its own height over 300 ms. The end listener calls
     * Dialog's own dismiss through DownPriceNoticeDialog.super, which skips this class's override
     * and so does not start another animation.
     */
    private void downAnimation() {
        TranslateAnimation translateAnimation
                = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(300);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DownPriceNoticeDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(translateAnimation);

    }
}
