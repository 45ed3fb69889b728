/*
 * Answer of getCity: each province by name with its own list of cities, every city an int id with
 * its name.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

public class ResponseCityBean extends ResponseCodeAndMsgBean {
    public List<DataBean> data;

    public static class DataBean {
        public String provinceName;
        public List<ListBean> list;

        public static class ListBean {
            public int id;
            public String cityName;
        }
    }
}
