/*
 * Reads the country code array once into allCountries, builds a CountrySortToken for each entry in
 * tokens, and sorts the list by letter group and then by full pinyin. Each change to the search
 * text calls filter, which rebuilds shownCountries from allCountries in that sorted order. Because
 * of this, letter groups stay contiguous and the adapter can put a header on the first row of each
 * group. Tapping a row returns that row's simpleCountryNumber. onCreate must call assignViews
 * before filter, because filter notifies the adapter that assignViews creates.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.Tools.CountryModel;
import com.syrerel.teenager.Tools.CountrySortToken;
import com.syrerel.teenager.bean.SchoolAndIndex;
import com.syrerel.teenager.index.PinyinComparator;
import com.syrerel.teenager.utils.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 选择国家/地区区号：按拼音首字母分组列出，可按中文名、拼音、首字母或区号搜索；
 * 选中后以 "countryNumber"（如 "+86"）返回 RESULT_OK。
 */
public class CountryActivity extends BaseActivity {
    private Context mContext;
    private ImageView ivBack;
    private TextView tvTitle;
    private EditText etSearch;
    private ListView lvCountry;
    /**
     * allCountries is filled once and never filtered, tokens holds the search and sort spellings
     * for each model, and shownCountries is what the list displays.
     */
    private final List<CountryModel> allCountries = new ArrayList<>();
    private final Map<CountryModel, CountrySortToken> tokens = new HashMap<>();
    private final List<CountryModel> shownCountries = new ArrayList<>();
    private CountryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.country_layout);
        MediaApplication.getInstance().addActivity(this);
        mContext = this;
        assignViews();
        loadCountries();
        filter("");
    }

    private void assignViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etSearch = (EditText) findViewById(R.id.country_et_search);
        lvCountry = (ListView) findViewById(R.id.country_lv);
        tvTitle.setText("选择国家/地区");
        adapter = new CountryAdapter();
        lvCountry.setAdapter(adapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes shownCountries directly, because the list has no header views.
                CountryModel model = shownCountries.get(position);
                L.e("country " + model.countryName + " " + model.simpleCountryNumber);
                Intent intent = new Intent();
                intent.putExtra("countryNumber", model.simpleCountryNumber);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 读取 R.array.country_codes（"中文名,拼音,区号"），按首字母排序。
     */
    private void loadCountries() {
        String[] items = getResources().getStringArray(R.array.country_codes);
        for (String item : items) {
            String[] parts = item.split(",");
            // Entries with fewer than three comma-separated parts are skipped, and any extra parts
            // are ignored.
            if (parts.length < 3) {
                continue;
            }
            CountrySortToken token = new CountrySortToken();
            token.chName = parts[0].trim();
            StringBuilder simple = new StringBuilder();
            StringBuilder whole = new StringBuilder();
            // Pinyin "fa guo" yields simpleSpell "fg", wholeSpell "faguo" and sort key "F"; an
            // empty pinyin splits into one empty piece, which the length check drops, leaving both
            // spellings empty.
            for (String syllable : parts[1].trim().toLowerCase(Locale.ROOT).split("\\s+")) {
                if (syllable.length() > 0) {
                    simple.append(syllable.charAt(0));
                    whole.append(syllable);
                }
            }
            token.simpleSpell = simple.toString();
            token.wholeSpell = whole.toString();
            // An empty pinyin, or a first letter outside A-Z, puts the entry in the "#" group.
            String first = whole.length() > 0 ? whole.substring(0, 1).toUpperCase(Locale.ROOT) : "#";
            String sortKey = first.matches("[A-Z]") ? first : "#";
            CountryModel model = new CountryModel(token.chName, parts[2].trim(), sortKey);
            allCountries.add(model);
            tokens.put(model, token);
        }
        // 字母顺序与学校索引相同（PinyinComparator："#" 排最后），同一字母内按全拼排
        final PinyinComparator indexComparator = new PinyinComparator();
        Collections.sort(allCountries, new Comparator<CountryModel>() {
            @Override
            public int compare(CountryModel o1, CountryModel o2) {
                if (!o1.countrySortKey.equals(o2.countrySortKey)) {
                    // PinyinComparator compares SchoolAndIndex objects, so each key is wrapped by
                    // index() before the comparison.
                    return indexComparator.compare(index(o1.countrySortKey), index(o2.countrySortKey));
                }
                // Within one letter group, plain String order of the full pinyin decides.
                return tokens.get(o1).wholeSpell.compareTo(tokens.get(o2).wholeSpell);
            }
        });
    }

    private static SchoolAndIndex index(String key) {
        SchoolAndIndex s = new SchoolAndIndex();
        s.setIndex(key);
        return s;
    }

    /**
     * 按中文名、全拼、首字母或区号数字过滤；空串显示全部。
     */
    private void filter(String text) {
        String key = text.trim().toLowerCase(Locale.ROOT);
        // "+86" gives key "+86" and digits "86"; removing "+" from key leaves "86", which equals
        // digits, so numbers containing "86" match. "a1" gives digits "1" but "a1" after removal,
        // so it is not searched as a number.
        String digits = key.replaceAll("[^0-9]", "");
        shownCountries.clear();
        for (CountryModel model : allCountries) {
            CountrySortToken token = tokens.get(model);
            // Chinese names match anywhere in the name, while both pinyin forms match only as a
            // prefix.
            if (key.length() == 0
                    || model.countryName.contains(key)
                    || token.wholeSpell.startsWith(key)
                    || token.simpleSpell.startsWith(key)
                    || (digits.length() > 0 && digits.equals(key.replace("+", ""))
                        && model.simpleCountryNumber.contains(digits))) {
                shownCountries.add(model);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private class CountryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shownCountries.size();
        }

        @Override
        public Object getItem(int position) {
            return shownCountries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.country_item, parent, false);
            }
            TextView tvLetter = (TextView) convertView.findViewById(R.id.country_tv_letter);
            TextView tvName = (TextView) convertView.findViewById(R.id.country_tv_name);
            TextView tvNumber = (TextView) convertView.findViewById(R.id.country_tv_number);
            CountryModel model = shownCountries.get(position);
            // 每组第一项显示字母标题
            boolean first = position == 0
                    || !shownCountries.get(position - 1).countrySortKey.equals(model.countrySortKey);
            // Visibility is set on every bind because a recycled row may have shown a header
            // before; comparing only with the previous row works because filter keeps the sorted
            // order.
            tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
            tvLetter.setText(model.countrySortKey);
            tvName.setText(model.countryName);
            // The list shows countryNumber, while a tap returns simpleCountryNumber.
            tvNumber.setText(model.countryNumber);
            return convertView;
        }
    }
}
