/*
 * Message content holding title, text, HTML and email subject, with the option string also kept in
 * parsed JSON form.
 */
package com.belderix.module;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class MessageBody extends TouguJsonObject {
    public String title;
    public String content;
    public String html;
    public String emailSubject;
    public String option;
    public JSONObject optionJson;

    /**
     * Stores the raw string first, so option is updated even when parsing throws.
     */
    public void setOption(String option) {
        this.option = option;
        try {
            this.optionJson = TouguJsonObject.parseObject(option, JSONObject.class);
        }catch (JSONException e){
            // unparsable option leaves optionJson unchanged
        }
    }

    /**
     * Returns false when no option has been parsed. fastjson's getIntValue yields 0 for a missing
     * key, so an option without messageType counts as showing next.
     */
    public boolean isShowNext() {
        // message types 100, 201, 604 and 605 have no next step
        int type;
        return optionJson != null && ((type = optionJson.getIntValue("messageType")) != 100
                && type != 201 && type != 604 && type != 605);
    }

}
