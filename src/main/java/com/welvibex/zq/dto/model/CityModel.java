/*
 * Loads two province and city trees from bundled XML assets with SAX and caches each in a static
 * list on first use. The public lookups walk the cached lists. Each init method creates its list
 * before parsing because the handlers append finished provinces straight into that static list. If
 * any exception occurs, the list is emptied but stays non-null, so later calls return an empty
 * tree and never retry the load.
 */
package com.welvibex.zq.dto.model;

import android.content.res.AssetManager;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.dto.City;
import com.welvibex.zq.dto.District;
import com.welvibex.zq.dto.Province;
import com.welvibex.zq.util.FormatUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CityModel {
    /**
     * Null means not loaded yet. After initData runs this is never null again, even if loading
     * failed.
     */
    static List<Province> sLocations = null;
    /**
     * Same lazy rule as sLocations, for the tree read by LLLocationParser.
     */
    static List<Province> sLLLocations = null;


    static final String FILE_NAME_A = "lianlian-location-info.xml";
    static final String FILE_NAME_B = "location-info.xml";

    static void initLLData() {
        // Must exist before parse, because LLLocationParser.endElement adds provinces to this list
        // as each closing tag is reached.
        sLLLocations = new ArrayList<>();
        try {
            AssetManager assetManager = ApplicationContext.getAppContext().getAssets();
            InputStream in = assetManager.open(FILE_NAME_A);

            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            LLLocationParser handler = new LLLocationParser();

            // Parsing is synchronous, so the tree is complete, or the exception below has fired,
            // by the time this returns.
            parser.parse(in, handler);

            in.close();
        } catch (Exception e) {
            // Any failure empties the list, including a missing asset, malformed XML or an
            // exception thrown inside the handlers. A partly built tree is never exposed.
            sLLLocations.clear();
        }

    }

    static void initData() {
        sLocations = new ArrayList<>();
        try {
            AssetManager assetManager = ApplicationContext.getAppContext().getAssets();
            InputStream in = assetManager.open(FILE_NAME_B);

            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            LocationParser handler = new LocationParser();

            parser.parse(in, handler);

            in.close();
        } catch (Exception e) {
            sLocations.clear();
        }
    }

    /**
     * Returns null for an empty code or when no city matches. Provinces are scanned in file order
     * and the first city with an equal code wins.
     */
    public static List<District> getDistricts(String cityCode) {
        // 所有参数判空
        if (FormatUtils.isEmpty(cityCode)) {
            return null;
        }

        // 查询地址树
        if (sLocations == null) {
            initData();
        }

        for (Province province : sLocations) {
            for (City city : province.getCityList()) {
                if (cityCode.equals(city.getCityCode())) {
                    return city.getDistrictList();
                }
            }

        }

        return null;
    }

    /**
     * Returns null for an empty code or an unknown province. The first province whose code matches
     * wins.
     */
    public static List<City> getCities(String provinceCode) {
        // 所有参数判空
        if (FormatUtils.isEmpty(provinceCode)) {
            return null;
        }

        // 查询地址树
        if (sLocations == null) {
            initData();
        }

        for (Province province : sLocations) {
            if (provinceCode.equals(province.getProvinceCode())) {
                return province.getCityList();
            }
        }

        return null;
    }

    /**
     * Same lookup as getCities, but over the tree built by LLLocationParser, which has no
     * districts.
     */
    public static List<City> getLLCities(String provinceCode) {
        // 所有参数判空
        if (FormatUtils.isEmpty(provinceCode)) {
            return null;
        }

        // 查询地址树
        if (sLLLocations == null) {
            initLLData();
        }

        for (Province province : sLLLocations) {
            if (provinceCode.equals(province.getProvinceCode())) {
                return province.getCityList();
            }
        }

        return null;
    }

    /**
     * Returns the cached list itself. It is empty rather than null when the asset could not be
     * parsed.
     */
    public static List<Province> getProvinces() {
        // 查询地址树
        if (sLocations == null) {
            initData();
        }
        return sLocations;
    }

    public static List<Province> getLLProvinces() {
        // 查询地址树
        if (sLLLocations == null) {
            initLLData();
        }
        return sLLLocations;
    }


    /**
     * Keeps only the most recently opened province, city and district, so the XML must nest
     * districts inside cities inside provinces. Children are attached to their parent when their
     * end tag is seen.
     */
    static class LocationParser extends DefaultHandler {
        Province province;
        City city;
        District district;

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            // Matches on qName, so tag names must appear exactly as written here, with no
            // namespace prefix.
            if ("province".equals(qName)) {
                province = new Province();
                province.setName(attributes.getValue("name"));
                province.setProvinceCode(attributes.getValue("code"));
            } else if ("city".equals(qName)) {
                city = new City();
                city.setName(attributes.getValue("name"));
                city.setCityCode(attributes.getValue("code"));
            } else if ("district".equals(qName)) {
                district = new District();
                district.setName(attributes.getValue("name"));
                // The district's code attribute is stored as its zipcode.
                district.setZipcode(attributes.getValue("code"));
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            // A province with an empty code is dropped together with any cities already attached
            // to it. A city is attached only when both it and its province have non-empty codes. A
            // district is always attached to the current city, even one that is itself dropped.
            if ("province".equals(qName) && !FormatUtils.isEmpty(province.getProvinceCode())) {
                sLocations.add(province);
            } else if ("city".equals(qName) && !FormatUtils.isEmpty(province.getProvinceCode()) && !FormatUtils.isEmpty(city.getCityCode())) {
                province.appendCity(city);
            } else if ("district".equals(qName)) {
                city.appendDistrict(district);
            }
        }

        /**
         * All data comes from attributes, so text content is ignored.
         */
        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
        }
    }

    /**
     * Two-level version of LocationParser: district elements are not handled, so cities in this
     * tree carry no districts from the file.
     */
    static class LLLocationParser extends DefaultHandler {
        Province province;
        City city;

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            if ("province".equals(qName)) {
                province = new Province();
                province.setName(attributes.getValue("name"));
                province.setProvinceCode(attributes.getValue("code"));
            } else if ("city".equals(qName)) {
                city = new City();
                city.setName(attributes.getValue("name"));
                city.setCityCode(attributes.getValue("code"));
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            if ("province".equals(qName) && !FormatUtils.isEmpty(province.getProvinceCode())) {
                sLLLocations.add(province);
            } else if ("city".equals(qName) && !FormatUtils.isEmpty(province.getProvinceCode()) && !FormatUtils.isEmpty(city.getCityCode())) {
                province.appendCity(city);
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
        }
    }
}
