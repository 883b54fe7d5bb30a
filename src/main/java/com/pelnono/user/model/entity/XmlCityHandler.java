package com.pelnono.user.model.entity;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler of the place lists in assets (areaCodeList*.xml, locList*.xml):
 * {@code <CountryRegion Name Code>} holding {@code <State Name Code>} holding {@code <City Name Code/>}.
 * Each CountryRegion becomes a CountryModel whose cityList holds its states, each with its cities.
 */
public class XmlCityHandler extends DefaultHandler {
    private final List<CountryModel> dataList = new ArrayList<>();
    private CountryModel country;
    private StateModel state;

    public List<CountryModel> getDataList() {
        return dataList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = attributes.getValue("Name");
        String code = attributes.getValue("Code");
        if ("CountryRegion".equals(qName)) {
            country = new CountryModel(name, code, new ArrayList<StateModel>());
            dataList.add(country);
        } else if ("State".equals(qName) && country != null) {
            state = new StateModel(name, code, new ArrayList<NewCityModel>());
            ((List<StateModel>) country.getCityList()).add(state);
        } else if ("City".equals(qName) && state != null) {
            state.getDistrictList().add(new NewCityModel(name, code));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("CountryRegion".equals(qName)) {
            country = null;
        } else if ("State".equals(qName)) {
            state = null;
        }
    }
}
