/*
 * Builds the province/city/district/zip tables that picker screens read when a subclass calls
 * initProvinceDatas. The asset is first read into insertion-ordered LinkedHashMaps of lists, so
 * the file's order is kept. Those lists are then copied into the protected arrays and maps.
 * Finally, the current-selection fields are set to the first entry at each level.
 */
package com.evterix.longding.basic;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the screens with a province/city/district picker. initProvinceDatas reads the asset
 * province_data.txt, one district a line: "province,city,district,zip code", in display order.
 */
public abstract class BasicCountryActivity extends BasicActivity {

    /** 所有省 */
    protected String[] mProvinceDatas;
    /** key - 省 value - 市 */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /** key - 市 values - 区 */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    /** key - 区 values - 邮编 */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

    /** 当前省的名称 */
    protected String mCurrentProviceName;
    /** 当前市的名称 */
    protected String mCurrentCityName;
    /** 当前区的名称 */
    protected String mCurrentDistrictName = "";
    /** 当前区的邮政编码 */
    protected String mCurrentZipCode = "";

    /**
     * 解析省市区数据, and set the current names to the first province, city and district
     */
    protected void initProvinceDatas() {
        // LinkedHashMap keeps provinces and cities in first-seen order, which becomes the order of
        // mProvinceDatas and of each city array; the final HashMaps need no order because they are
        // looked up by name.
        Map<String, List<String>> cities = new LinkedHashMap<String, List<String>>();
        Map<String, List<String>> districts = new LinkedHashMap<String, List<String>>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("province_data.txt"), "UTF-8"));
            String line;
            // Example: the lines "P1,C1,D1,Z1" and "P1,C1,D2,Z2" give cities {P1:[C1]}, districts
            // {C1:[D1,D2]} and zip codes {D1:Z1, D2:Z2}.
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split(",");
                // Blank lines and lines with fewer than four comma-separated fields are skipped;
                // fields after the fourth are ignored.
                if (parts.length < 4) {
                    continue;
                }
                if (!cities.containsKey(parts[0])) {
                    cities.put(parts[0], new ArrayList<String>());
                }
                // A city's district list is created only when the city first appears under its
                // province, so later lines for that city add to the list instead of replacing it;
                // districts are keyed by the city name alone.
                if (!cities.get(parts[0]).contains(parts[1])) {
                    cities.get(parts[0]).add(parts[1]);
                    districts.put(parts[1], new ArrayList<String>());
                }
                districts.get(parts[1]).add(parts[2]);
                // Zip codes are keyed by the district name alone, so a repeated district name
                // keeps the zip code of its last line.
                mZipcodeDatasMap.put(parts[2], parts[3]);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so mProvinceDatas is always assigned, even when empty, whether
        // or not the read succeeded.
        mProvinceDatas = cities.keySet().toArray(new String[cities.size()]);
        for (Map.Entry<String, List<String>> entry : cities.entrySet()) {
            mCitisDatasMap.put(entry.getKey(), entry.getValue().toArray(new String[entry.getValue().size()]));
        }
        for (Map.Entry<String, List<String>> entry : districts.entrySet()) {
            mDistrictDatasMap.put(entry.getKey(), entry.getValue().toArray(new String[entry.getValue().size()]));
        }
        // With no provinces, the current province and city names stay null, and the district name
        // and zip code keep their empty-string defaults.
        if (mProvinceDatas.length > 0) {
            mCurrentProviceName = mProvinceDatas[0];
            mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[0];
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[0];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        }
    }
}
