/*
 * Builds an advanced car filter screen with eight grids of choice items: price, energy type,
 * range, level, production, country, seats and configuration. The grids are filled from a
 * search-item request. initView creates the adapters, and setListener lays out the grids and
 * registers this activity as their click listener. loadData fetches the sections, and getDateBrand
 * and setDateAdapter turn each section into a list of MultipleChoiceEntity. Each adapter callback
 * stores that section's id set in listHashMap and publishes the map to CompareCarConfigUtils;
 * setAdapterUI then intersects the published sets to update the find button and ListSerieId. The
 * find button hands ListSerieId to AdvancedCarSelectionListActivity, reset clears the conditions,
 * and onDestroy cancels the request and clears the shared map.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.LevelNewCarAdapter;
import com.tellarix.android.app.adapter.PriceChoiceAdapter;
import com.tellarix.android.app.data.entity.MultipleChoiceEntity;
import com.tellarix.android.app.data.entity.SearchItemDateEntity;
import com.tellarix.android.app.data.entity.SearchItemEntity;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseNewActivity;
import com.tellarix.android.app.ui.widget.recycler.GridSpacingItemDecoration;
import com.tellarix.android.app.util.CompareCarConfigUtils;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implementing PriceChoiceAdapter.OnItemClickListener lets all eight adapters report selections
 * into OnItemClick.
 */
public class AdvancedCarSelectionActivity extends BaseNewActivity implements PriceChoiceAdapter.OnItemClickListener {
    RecyclerView priceRecycler;
    RecyclerView powerRecycler;
    RecyclerView enduranceRecycler;
    RecyclerView vehicleTypeRecycler;
    RecyclerView productionRecycler;
    RecyclerView countryRecycler;
    RecyclerView seatRecycler;
    RecyclerView toConfigureRecycler;
    TextView advancedCarFindType;
    TextView toolbarTitle;
    TextView textExplanation;
    TextView advanced_car_price_text;
    TextView advanced_car_power_text;
    TextView advanced_car_endurance_text;
    TextView advanced_car_vehicle_type_text;
    TextView advanced_car_production_text;
    TextView advanced_car_country_text;
    TextView advanced_car_seat_text;
    TextView advanced_car_to_configure_text;
    LinearLayout layout_error;
    /**
     * There is one adapter per section. Level uses its own LevelNewCarAdapter; the other seven
     * sections share the PriceChoiceAdapter type.
     */
    private PriceChoiceAdapter priceChoiceAdapter, powerChoiceAdapter, enduranceChoiceAdapter, toConfigureChoiceAdapter,
            seatChoiceAdapter, countryChoiceAdapter, productionChoiceAdapter;
    private LevelNewCarAdapter levelChoiceAdapter;
    /**
     * Holds the six price-style adapters other than price. Reset walks this list, which lets it
     * leave the price grid untouched unless mode is 1.
     */
    private List<PriceChoiceAdapter> listAdapter = new ArrayList<>();
    //汽车级别id
    private int levelId, priceId;
    /**
     * These are the section titles from the last response. setDateAdapter compares its argument
     * against them to choose a branch, so each title has to be assigned before its section is
     * dispatched.
     */
    private String priceName, energyTypeName, rangeName, levelName, produceName, countryName, seatsName, configItemName;
    private HashMap<String, List<SearchItemDateEntity.SearchBaseBean>> listSearchHashMap;
    private String advancedUrl;//名词释义页url

    @Override
    protected int setLayoutId() {
        return R.layout.layout_activity_advanced_car_selection;
    }

    /**
     * Holds the series ids that match every active condition. setAdapterUI rebuilds it after each
     * selection, Reset empties it, and the find button passes it to the list screen.
     */
    private ArrayList<Integer> ListSerieId = new ArrayList<>();

    /**
     * Maps a section key to the id set its adapter last reported. A key is present only while that
     * section counts as a condition, and postNumber is derived from how many keys exist.
     */
    private HashMap<String, Set<Integer>> listHashMap = new HashMap<>();
    private HashMap<String, List<SearchItemDateEntity.SearchBaseBean>> listSearchMap = new HashMap<>();
    /**
     * The order of these keys fixes the order of the sets passed to AdvanceSet. The first key
     * present is the one whose set is narrowed in place. There are nine entries, while AdvanceSet
     * handles at most eight sets.
     */
    private String[] listKey = new String[]{"price", "energy_type", "range", "config_item", "produce",
            "country", "seats", "", "level"};

    @Override
    protected void initView() {
        if (layout_error != null) {
            setListView(layout_error);
        }
        // A missing level or price extra becomes 0, which is then passed on to the level and price
        // adapters as their preselected id.
        advancedUrl = intent.getStringExtra("advancedUrl");
        levelId = intent.getIntExtra("level", 0);
        priceId = intent.getIntExtra("price", 0);
        // setFlags replaces the whole paint flag set, so anti-aliasing has to be re-enabled after
        // the underline is set. Swapping the two calls would leave the link underlined but not
        // anti-aliased.
        toolbarTitle.setText("高级选车");
        //设置下划线
        textExplanation.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        textExplanation.getPaint().setAntiAlias(true);
        // Every adapter receives this same map and picks its own section by the key string it is
        // given, for example "price" or "level".
        listSearchHashMap = Utils.getListSearchHashMap();
        // Only the price and level adapters are given a preselected id from the intent; the other
        // sections start with nothing chosen.
        priceChoiceAdapter = new PriceChoiceAdapter(context, 76, 27, "price", listSearchHashMap,priceId);
        powerChoiceAdapter = new PriceChoiceAdapter(context, 76, 27,
                "energy_type", listSearchHashMap);
        enduranceChoiceAdapter = new PriceChoiceAdapter(context, 98, 27,
                "range", listSearchHashMap);
        toConfigureChoiceAdapter = new PriceChoiceAdapter(context, 76, 44,
                "config_item", listSearchHashMap);
        productionChoiceAdapter = new PriceChoiceAdapter(context, 98, 27,
                "produce", listSearchHashMap);
        countryChoiceAdapter = new PriceChoiceAdapter(context, 76, 27,
                "country", listSearchHashMap);
        seatChoiceAdapter = new PriceChoiceAdapter(context, 98, 27,
                "seats", listSearchHashMap);
        levelChoiceAdapter = new LevelNewCarAdapter(context, 3,
                "level", listSearchHashMap,levelId);
        // These are the same instances that setListener attaches again later, so attaching them
        // twice does not replace any data.
        priceRecycler.setAdapter(priceChoiceAdapter);
        powerRecycler.setAdapter(powerChoiceAdapter);
        enduranceRecycler.setAdapter(enduranceChoiceAdapter);
        toConfigureRecycler.setAdapter(toConfigureChoiceAdapter);
        productionRecycler.setAdapter(productionChoiceAdapter);
        countryRecycler.setAdapter(countryChoiceAdapter);
        seatRecycler.setAdapter(seatChoiceAdapter);
        vehicleTypeRecycler.setAdapter(levelChoiceAdapter);

        // Price is added to listAdapter last of none: it is left out, so Reset refreshes it only
        // in its mode 1 branch.
        listAdapter.add(powerChoiceAdapter);
        listAdapter.add(enduranceChoiceAdapter);
        listAdapter.add(productionChoiceAdapter);
        listAdapter.add(countryChoiceAdapter);
        listAdapter.add(seatChoiceAdapter);
        listAdapter.add(toConfigureChoiceAdapter);
    }

    /**
     * Depends on initView having already created the adapters and bound the recyclers; otherwise
     * the calls below would meet null references.
     */
    @Override
    protected void setListener() {
        if(layout_error!=null){
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The error layout is hidden before the retry, and the request callbacks show
                    // it again if the request fails.
                    layout_error.setVisibility(View.GONE);
                    loadData();
                }
            });
        }
        // Four sections use four columns and four use three. Each GridSpacingItemDecoration below
        // is given the same count as its layout manager, so if one of them changes, the matching
        // count must change too.
        priceRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        powerRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        enduranceRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        vehicleTypeRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        seatRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        countryRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        productionRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        toConfigureRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        priceRecycler.addItemDecoration(new GridSpacingItemDecoration(4,
                context.getResources().getDimensionPixelSize(R.dimen.whole_spacing_0_5x), true));
        powerRecycler.addItemDecoration(new GridSpacingItemDecoration(4,
                context.getResources().getDimensionPixelSize(R.dimen.whole_spacing_0_5x), true));
        enduranceRecycler.addItemDecoration(new GridSpacingItemDecoration(3,
                context.getResources().getDimensionPixelSize(R.dimen.whole_spacing_0_5x), true));
        seatRecycler.addItemDecoration(new GridSpacingItemDecoration(3,
                context.getResources().getDimensionPixelSize(R.dimen.whole_spacing_0_5x), true));
        countryRecycler.addItemDecoration(new GridSpacingItemDecoration(4,
                context.getResources().getDimensionPixelSize(R.dimen.whole_spacing_0_5x), true));
        productionRecycler.addItemDecoration(new GridSpacingItemDecoration(3,
                context.getResources().getDimensionPixelSize(R.dimen.whole_spacing_0_5x), true));
        toConfigureRecycler.addItemDecoration(new GridSpacingItemDecoration(4,
                context.getResources().getDimensionPixelSize(R.dimen.whole_spacing_0_5x), true));
        // Each grid is marked fixed size and excluded from nested scrolling, so none of them takes
        // part in scrolling with an enclosing scrolling parent.
        priceRecycler.setHasFixedSize(true);
        priceRecycler.setNestedScrollingEnabled(false);
        powerRecycler.setHasFixedSize(true);
        powerRecycler.setNestedScrollingEnabled(false);
        enduranceRecycler.setHasFixedSize(true);
        enduranceRecycler.setNestedScrollingEnabled(false);
        toConfigureRecycler.setHasFixedSize(true);
        toConfigureRecycler.setNestedScrollingEnabled(false);
        productionRecycler.setHasFixedSize(true);
        productionRecycler.setNestedScrollingEnabled(false);
        countryRecycler.setHasFixedSize(true);
        countryRecycler.setNestedScrollingEnabled(false);
        seatRecycler.setHasFixedSize(true);
        seatRecycler.setNestedScrollingEnabled(false);
        vehicleTypeRecycler.setHasFixedSize(true);
        vehicleTypeRecycler.setNestedScrollingEnabled(false);
        // These re-attach the adapters already set in initView; the instances do not change.
        priceRecycler.setAdapter(priceChoiceAdapter);
        powerRecycler.setAdapter(powerChoiceAdapter);
        enduranceRecycler.setAdapter(enduranceChoiceAdapter);
        toConfigureRecycler.setAdapter(toConfigureChoiceAdapter);
        productionRecycler.setAdapter(productionChoiceAdapter);
        countryRecycler.setAdapter(countryChoiceAdapter);
        seatRecycler.setAdapter(seatChoiceAdapter);
        vehicleTypeRecycler.setAdapter(levelChoiceAdapter);
        // Registering this activity on every adapter, level included, routes all selections to
        // OnItemClick.
        priceChoiceAdapter.setOnItemClickListener(this);
        powerChoiceAdapter.setOnItemClickListener(this);
        enduranceChoiceAdapter.setOnItemClickListener(this);
        toConfigureChoiceAdapter.setOnItemClickListener(this);
        productionChoiceAdapter.setOnItemClickListener(this);
        countryChoiceAdapter.setOnItemClickListener(this);
        seatChoiceAdapter.setOnItemClickListener(this);
        levelChoiceAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        // The request is started under the name that onDestroy passes to onDestroyCancleRequest.
        BaseService.getInstance().SearchItemRequest(new CallBackListener<String>() {
            @Override
            public void onStart() {
               showNetError();
            }

            @Override
            public void onSuccess(String s) {
                // The error view is hidden before parsing. If parsing returns null, getDateBrand
                // returns early and the grids keep whatever they already showed.
                hideNetError();
                SearchItemEntity searchItemEntity = SearchItemEntity.objectFromData(s);
                getDateBrand(searchItemEntity);
            }

            @Override
            public void onFail(String s) {
                showNetError();
            }
        });
    }

    /**
     * The sections are handled in a fixed order. For each one, its title field is stored before
     * setDateAdapter runs, because the dispatch compares against those fields. A null title skips
     * the section; an empty or null list sets the header but leaves the grid's data unchanged.
     */
    private void getDateBrand(SearchItemEntity searchItemEntity) {
        if (searchItemEntity == null) {
            return;
        }

        SearchItemEntity.PriceBean price = searchItemEntity.getPrice();
        priceName = price.getName();
        if (priceName != null) {
            advanced_car_price_text.setText(priceName);
            if (price.getList() != null && price.getList().size() > 0) {
                setDateAdapter(price, priceName);
            }
        }

        SearchItemEntity.EnergyTypeBean energyTypeBean = searchItemEntity.getEnergy_type();
        energyTypeName = energyTypeBean.getName();
        if (energyTypeName != null) {
            advanced_car_power_text.setText(energyTypeName);
            if (energyTypeBean.getList() != null && energyTypeBean.getList().size() > 0) {
                setDateAdapter(energyTypeBean, energyTypeName);
            }
        }

        SearchItemEntity.RangeBean range = searchItemEntity.getRange();
        rangeName = range.getName();
        if (rangeName != null) {
            advanced_car_endurance_text.setText(rangeName);
            if (range.getList() != null && range.getList().size() > 0) {
                setDateAdapter(range, rangeName);
            }
        }
        SearchItemEntity.LevelBean level = searchItemEntity.getLevel();
        levelName = level.getName();
        if (levelName != null) {
            advanced_car_vehicle_type_text.setText(levelName);
            if (level.getList() != null && level.getList().size() > 0) {
                // Level is converted inline because it goes to LevelNewCarAdapter rather than a
                // PriceChoiceAdapter. Each entry's level value becomes its type_id.
                List<MultipleChoiceEntity> multipleChoiceEntityList = new ArrayList<>();
                for (SearchItemEntity.LevelBean.ListBeanXXX listBeanXXX : level.getList()) {
                    MultipleChoiceEntity model = new MultipleChoiceEntity();
                    model.setTagName(listBeanXXX.getName());
                    model.setType_id(listBeanXXX.getLevel());
                    multipleChoiceEntityList.add(model);
                }
                levelChoiceAdapter.setData(multipleChoiceEntityList);
            }
        }
        SearchItemEntity.ProduceTypeBean produce_type = searchItemEntity.getProduce_type();
        produceName = produce_type.getName();
        if (produceName != null) {
            advanced_car_production_text.setText(produceName);
            if (produce_type.getList() != null && produce_type.getList().size() > 0) {
                setDateAdapter(produce_type, produceName);
            }
        }
        SearchItemEntity.CountryBean country = searchItemEntity.getCountry();
        countryName = country.getName();
        if (countryName != null) {
            advanced_car_country_text.setText(countryName);
            if (country.getList() != null && country.getList().size() > 0) {
                setDateAdapter(country, countryName);
            }
        }

        SearchItemEntity.SeatsBean seatsBean = searchItemEntity.getSeats();
        seatsName = seatsBean.getName();
        if (seatsName != null) {
            advanced_car_seat_text.setText(seatsName);
            if (seatsBean.getList() != null && seatsBean.getList().size() > 0) {
                setDateAdapter(seatsBean, seatsName);
            }
        }

        SearchItemEntity.ConfigItemBean config_item = searchItemEntity.getConfig_item();
        configItemName = config_item.getName();
        if (configItemName != null) {
            advanced_car_to_configure_text.setText(configItemName);
            if (config_item.getList() != null && config_item.getList().size() > 0) {
                setDateAdapter(config_item, configItemName);
            }
        }
    }

    /**
     * Tests strName against the stored titles in the order price, energy type, range, production,
     * country, seats and configuration. The first equal title decides both the cast and the target
     * adapter, so the seven titles must differ from one another for each section to reach its own
     * branch.
     */
    private void setDateAdapter(Object obj, String strName) {
        if (TextUtils.equals(strName, priceName)) {
            SearchItemEntity.PriceBean price = (SearchItemEntity.PriceBean) obj;
            List<MultipleChoiceEntity> multipleChoiceEntityList = new ArrayList<>();
            for (SearchItemEntity.PriceBean.ListBean listBean : price.getList()) {
                MultipleChoiceEntity model = new MultipleChoiceEntity();
                model.setTagName(listBean.getName());
                // Price entries carry only a name and a min/max bound and no type id, so the price
                // adapter works from these bounds.
                model.setMin_price(listBean.getMin_price());
                model.setMax_price(listBean.getMax_price());
                multipleChoiceEntityList.add(model);
            }
            priceChoiceAdapter.setData(multipleChoiceEntityList);
        } else if (TextUtils.equals(strName, energyTypeName)) {
            SearchItemEntity.EnergyTypeBean energyTypeBean = (SearchItemEntity.EnergyTypeBean) obj;
            List<MultipleChoiceEntity> multipleChoiceEntityList = new ArrayList<>();
            for (SearchItemEntity.EnergyTypeBean.ListBeanX listBeanX : energyTypeBean.getList()) {
                MultipleChoiceEntity MultipleChoiceEntity = new MultipleChoiceEntity();
                MultipleChoiceEntity.setTagName(listBeanX.getName());
                MultipleChoiceEntity.setType_id(listBeanX.getEnergy_type());
                multipleChoiceEntityList.add(MultipleChoiceEntity);
            }
            powerChoiceAdapter.setData(multipleChoiceEntityList);
        } else if (TextUtils.equals(strName, rangeName)) {
            SearchItemEntity.RangeBean energyTypeBean = (SearchItemEntity.RangeBean) obj;
            List<MultipleChoiceEntity> multipleChoiceEntityList = new ArrayList<>();
            for (SearchItemEntity.RangeBean.ListBeanXX listBeanX : energyTypeBean.getList()) {
                MultipleChoiceEntity MultipleChoiceEntity = new MultipleChoiceEntity();
                MultipleChoiceEntity.setTagName(listBeanX.getName());
                // Range bounds are stored in the min_price and max_price fields, so the range
                // adapter reads its limits from the same fields as the price adapter.
                MultipleChoiceEntity.setMin_price(listBeanX.getMin_range());
                MultipleChoiceEntity.setMax_price(listBeanX.getMax_range());
                multipleChoiceEntityList.add(MultipleChoiceEntity);
            }
            enduranceChoiceAdapter.setData(multipleChoiceEntityList);
        } else if (TextUtils.equals(strName, produceName)) {
            SearchItemEntity.ProduceTypeBean Bean = (SearchItemEntity.ProduceTypeBean) obj;
            List<MultipleChoiceEntity> multipleChoiceEntityList = new ArrayList<>();
            for (SearchItemEntity.ProduceTypeBean.ListBeanXXXX listBeanX : Bean.getList()) {
                MultipleChoiceEntity MultipleChoiceEntity = new MultipleChoiceEntity();
                MultipleChoiceEntity.setTagName(listBeanX.getName());
                MultipleChoiceEntity.setType_id(listBeanX.getProduce_type());
                multipleChoiceEntityList.add(MultipleChoiceEntity);
            }
            productionChoiceAdapter.setData(multipleChoiceEntityList);
        } else if (TextUtils.equals(strName, countryName)) {
            SearchItemEntity.CountryBean Bean = (SearchItemEntity.CountryBean) obj;
            List<MultipleChoiceEntity> multipleChoiceEntityList = new ArrayList<>();
            for (SearchItemEntity.CountryBean.ListBeanXXXXX listBeanX : Bean.getList()) {
                MultipleChoiceEntity MultipleChoiceEntity = new MultipleChoiceEntity();
                MultipleChoiceEntity.setTagName(listBeanX.getName());
                MultipleChoiceEntity.setType_id(listBeanX.getCountry());
                multipleChoiceEntityList.add(MultipleChoiceEntity);
            }
            countryChoiceAdapter.setData(multipleChoiceEntityList);
        } else if (TextUtils.equals(strName, seatsName)) {
            SearchItemEntity.SeatsBean Bean = (SearchItemEntity.SeatsBean) obj;
            List<MultipleChoiceEntity> multipleChoiceEntityList = new ArrayList<>();
            for (SearchItemEntity.SeatsBean.ListBeanXXXXXX listBeanX : Bean.getList()) {
                MultipleChoiceEntity MultipleChoiceEntity = new MultipleChoiceEntity();
                MultipleChoiceEntity.setTagName(listBeanX.getName());
                MultipleChoiceEntity.setType_id(listBeanX.getSeats());
                multipleChoiceEntityList.add(MultipleChoiceEntity);
            }
            seatChoiceAdapter.setData(multipleChoiceEntityList);
        } else if (TextUtils.equals(strName, configItemName)) {
            SearchItemEntity.ConfigItemBean Bean = (SearchItemEntity.ConfigItemBean) obj;
            List<MultipleChoiceEntity> multipleChoiceEntityList = new ArrayList<>();
            for (SearchItemEntity.ConfigItemBean.ListBeanXXXXXXX listBeanX : Bean.getList()) {
                MultipleChoiceEntity MultipleChoiceEntity = new MultipleChoiceEntity();
                MultipleChoiceEntity.setTagName(listBeanX.getName());
                MultipleChoiceEntity.setType_id(listBeanX.getItem_id());
                multipleChoiceEntityList.add(MultipleChoiceEntity);
            }
            toConfigureChoiceAdapter.setData(multipleChoiceEntityList);
        }
    }

    /**
     * Handles the four views that the binder wires to this method; the binder's debouncing
     * listener calls it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_toolbar_image_back://返回
                getfinish();
                break;
            // Because && binds tighter than ||, the list opens either when no condition is active
            // (postNumber is 0 and ListSerieId is empty) or when at least one series matches. For
            // example, with two conditions whose id sets do not overlap, tapping does nothing.
            case R.id.advanced_car_find_type:
                //查看符合条件的车系
                if (postNumber > 0 && ListSerieId.size() > 0 || postNumber <= 0) {
                    Intent intent = new Intent(this, AdvancedCarSelectionListActivity.class);
                    intent.putIntegerArrayListExtra("serieIdList", ListSerieId);
                    startActivity(intent);
                }
                break;
            case R.id.advanced_car_reset://重置
                // Passing mode 1 makes the reset clear the price grid and every stored condition
                // as well.
                Reset(1);
                break;
            case R.id.text_explanation://名词释义
                // Without the advancedUrl extra the link does nothing.
                if (advancedUrl != null) {
                    Intent intentWeb = new Intent(context, WebViewActivity.class);
                    intentWeb.putExtra("url", advancedUrl);
                    //名词释义
                    intentWeb.putExtra("from", "23");
                    startActivity(intentWeb);
                }
                break;
        }
    }

    @Override
    public void OnItemClick(int key, boolean isSelected, String strName, Set<Integer> setMultipleChoiceEntity) {
        // The selection must be stored and published first, because setAdapterUI reads the
        // published map back to compute the intersection.
        setAdapterDate(key, isSelected, strName, setMultipleChoiceEntity);
        setAdapterUI(isSelected, strName, setMultipleChoiceEntity);
    }

    private void setAdapterUI(boolean isSelected, String strName, Set<Integer> setMultipleChoiceEntity) {
        // getAdapterSelectionDate also updates postNumber, so postNumber has to be read after this
        // call to reflect the selection just made.
        Set<Integer> list = getAdapterSelectionDate();
        if (postNumber > 0) {
            // Conditions are active but nothing matches, so the button shows a count of 0 on the
            // unsale background. Tapping it then opens nothing, because of the check in onClick.
            if (list.size() <= 0) {
                advancedCarFindType.setBackgroundResource(R.mipmap.cardetail_unsale_bg);
            } else {
                advancedCarFindType.setBackgroundColor(context.getResources().getColor(R.color._FF5F95FA));
            }
            advancedCarFindType.setText("找到符合条件车型 " + list.size() + " 个");
        } else {
            // With no conditions the button goes back to its default color and the view-all text,
            // the same state that Reset sets.
            advancedCarFindType.setBackgroundColor(context.getResources().getColor(R.color._FF5F95FA));
            advancedCarFindType.setText("查看全部车系");
        }
        // The list is cleared and refilled rather than replaced, so it stays the same instance
        // that onClick passes to the intent.
        ListSerieId.clear();
        ListSerieId.addAll(list);
    }

    /**
     * Every branch stores the adapter's set under its key. The key is removed only when that set
     * is empty and isSelected is false, so an empty set reported with isSelected true stays as a
     * condition and makes the intersection empty. A strName that matches no key changes nothing,
     * but the map is still published.
     */
    private void setAdapterDate(int key, boolean isSelected, String strName,
                                Set<Integer> setMultipleChoiceEntity) {
        if (TextUtils.equals("price", strName)) { //要注意 要用equals判断 用==没用
            listHashMap.put(strName, setMultipleChoiceEntity);
            // For example, when a user unticks the last price option, the set is empty and
            // isSelected is false, so "price" stops counting toward postNumber.
            if (setMultipleChoiceEntity.size() == 0 && !isSelected)
                listHashMap.remove(strName);
        } else if (TextUtils.equals("range", strName)) {
            listHashMap.put(strName, setMultipleChoiceEntity);
            if (setMultipleChoiceEntity.size() == 0 && !isSelected)
                listHashMap.remove(strName);
        } else if (TextUtils.equals("energy_type", strName)) {
            listHashMap.put(strName, setMultipleChoiceEntity);
            if (setMultipleChoiceEntity.size() == 0 && !isSelected)
                listHashMap.remove(strName);
        } else if (TextUtils.equals("config_item", strName)) {
            listHashMap.put(strName, setMultipleChoiceEntity);
            // The configuration section also needs key to be 0 before its entry is dropped; with
            // any other key an empty set stays in the map.
            if (setMultipleChoiceEntity.size() == 0 && !isSelected && key == 0) {
                listHashMap.remove(strName);
            }
        } else if (TextUtils.equals("produce", strName)) {
            listHashMap.put(strName, setMultipleChoiceEntity);
            if (setMultipleChoiceEntity.size() == 0 && !isSelected)
                listHashMap.remove(strName);
        } else if (TextUtils.equals("country", strName)) {
            listHashMap.put(strName, setMultipleChoiceEntity);
            if (setMultipleChoiceEntity.size() == 0 && !isSelected)
                listHashMap.remove(strName);
        } else if (TextUtils.equals("seats", strName)) {
            listHashMap.put(strName, setMultipleChoiceEntity);
            if (setMultipleChoiceEntity.size() == 0 && !isSelected)
                listHashMap.remove(strName);
        } else if (TextUtils.equals("level", strName)) {
            listHashMap.put(strName, setMultipleChoiceEntity);
            if (setMultipleChoiceEntity.size() == 0 && !isSelected)
                listHashMap.remove(strName);
        }
        // Other methods read the conditions from CompareCarConfigUtils, not from listHashMap, so
        // the map must be published after every change.
        CompareCarConfigUtils.getInstance().setAdvancedHash(listHashMap);
    }

    private HashMap<String, Set<Integer>> getSelectionDate(String keyStr, HashMap<String, Set<Integer>> map) {
        Set<Integer> keySet = map.get(keyStr);
        if (keySet.size() > 0) {
            for (String str : listKey) {
                Set<Integer> map2List = map.get(str);
                if (!TextUtils.equals(keyStr, str)&&map2List!=null&&map2List.size() > 0) {//排除自己  同类对不同类
                    boolean b = false;
                    for (Integer a : map2List) {
                        if (keySet.contains(a)) {//两个同时存在
                            b = true;
                        }
                    }
                    if (!b) {
                        map.remove(str);//如果不包含 删掉
                    }
                }
            }
        }
        return map;
    }

    //取所有条件筛选出的id交集
    private Set<Integer> getAdapterSelectionDate() {
        // Sets postNumber to the number of keys in the shared map, then collects the sets for the
        // keys in listKey order. For example, price {1,2,3} and level {2,3,5} give postNumber 2
        // and the result {2,3}.
        List<Set<Integer>> map = new ArrayList<>();
        HashMap<String, Set<Integer>> maps = CompareCarConfigUtils.getInstance().getAdvancedHash();
        // This counts every key in the shared map, including keys outside listKey, so postNumber
        // can exceed the number of sets collected below.
        postNumber = maps.size();
        for (String str : listKey) {
            Set<Integer> map2List = maps.get(str);
            if (map2List != null)
                map.add(map2List);
        }
        // The number of sets actually found is passed as the length, so AdvanceSet intersects all
        // of them.
        return AdvanceSet(map, map.size());
    }

    //取选中的id
    private Set<Integer> getAdapterSelectionUi() {
        Set<Integer> list = new HashSet<>();
        HashMap<String, Set<Integer>> maps = CompareCarConfigUtils.getInstance().getAdvancedHash();
        for (String str : listKey) {
            Set<Integer> map2List = maps.get(str);
            if (map2List != null && map2List.size() > 0) {
                list.addAll(map2List);
            }
        }
        return list;
    }

    //求前length个集合的交集
    private Set<Integer> AdvanceSet(List<Set<Integer>> list, int length) {
        // Computes the result by calling retainAll repeatedly on list.get(0) and then copying it.
        // The first set is therefore narrowed in place, as is the set stored under the first
        // present key in the shared map. A length of 0, or any length above 8, matches no case and
        // returns an empty set.
        Set<Integer> listValues = new HashSet<>();
        switch (length) {
            case 1:
                listValues.addAll(list.get(0));
                break;
            case 2:
                // With [{1,2,3},{2,3,5}], list.get(0) becomes {2,3} and that is what gets copied
                // out; with {3,7} as a third set, the result is {3}.
                list.get(0).retainAll(list.get(1));
                listValues.addAll(list.get(0));
                break;
            case 3:
                list.get(0).retainAll(list.get(1));
                list.get(0).retainAll(list.get(2));
                listValues.addAll(list.get(0));
                break;
            case 4:
                list.get(0).retainAll(list.get(1));
                list.get(0).retainAll(list.get(2));
                list.get(0).retainAll(list.get(3));
                listValues.addAll(list.get(0));
                break;
            case 5:
                list.get(0).retainAll(list.get(1));
                list.get(0).retainAll(list.get(2));
                list.get(0).retainAll(list.get(3));
                list.get(0).retainAll(list.get(4));
                listValues.addAll(list.get(0));
                break;
            case 6:
                list.get(0).retainAll(list.get(1));
                list.get(0).retainAll(list.get(2));
                list.get(0).retainAll(list.get(3));
                list.get(0).retainAll(list.get(4));
                list.get(0).retainAll(list.get(5));
                listValues.addAll(list.get(0));
                break;
            case 7:
                list.get(0).retainAll(list.get(1));
                list.get(0).retainAll(list.get(2));
                list.get(0).retainAll(list.get(3));
                list.get(0).retainAll(list.get(4));
                list.get(0).retainAll(list.get(5));
                list.get(0).retainAll(list.get(6));
                listValues.addAll(list.get(0));
                break;
            case 8:
                list.get(0).retainAll(list.get(1));
                list.get(0).retainAll(list.get(2));
                list.get(0).retainAll(list.get(3));
                list.get(0).retainAll(list.get(4));
                list.get(0).retainAll(list.get(5));
                list.get(0).retainAll(list.get(6));
                list.get(0).retainAll(list.get(7));
                listValues.addAll(list.get(0));
                break;
        }
        return listValues;
    }

    /**
     * Holds the condition count from the last getAdapterSelectionDate call or Reset. A value of 0
     * means no filter is active; it drives the button text and the find-click check.
     */
    private int postNumber = 0;

    /**
     * mode=1 时同时重置价格并清空已选条件
     *
     * @param mode
     */
    private void Reset(int mode) {
        // Reads a fresh copy of the section data, so each adapter gets its original list back and
        // its earlier choices are dropped.
        HashMap<String, List<SearchItemDateEntity.SearchBaseBean>> listSearchHashMap = Utils.getListSearchHashMap();


        // Each adapter looks up its own list by its type key; the price adapter is not in
        // listAdapter and is skipped here.
        for (PriceChoiceAdapter price : listAdapter) {
            price.setDataChoiceserieIdList(listSearchHashMap.get(price.type));
        }
        levelChoiceAdapter.setDataChoiceserieIdList(listSearchHashMap.get(levelChoiceAdapter.type));
        // For any mode other than 1, the price grid, listHashMap and postNumber stay as they were,
        // and only the other grids are refreshed.
        if (mode == 1) {
            priceChoiceAdapter.setDataChoiceserieIdList(listSearchHashMap.get(priceChoiceAdapter.type));
            listHashMap.clear();
            // After the clear, postNumber is 0, so a find click opens the list unfiltered.
            postNumber = listHashMap.size();
        }
        advancedCarFindType.setBackgroundColor(context.getResources().getColor(R.color._FF5F95FA));
        advancedCarFindType.setText("查看全部车系");
        ListSerieId.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroyCancleRequest("SearchItemRequest");
        // Empties the condition map that setAdapterDate published to CompareCarConfigUtils, so any
        // later getAdvancedHash read no longer returns this screen's selections.
        CompareCarConfigUtils.getInstance().clearAdvancedHash();
    }
}
