/*
 * Returns the unwrapped payload, or its title field, as raw text with no further parsing.
 */
package com.belderix.base.netapi.parser;

/**
 * 处理带有标头
 */
public class TitleStringParser extends AbstractJSONParser<String> {

    private String mTitle;

    public TitleStringParser(String title) {
        mTitle = title;
    }

    @Override
    protected String parseInner(String jsonString) {
        return jsonString;
    }

    @Override
    protected String getTitle() {
        return mTitle;
    }

}
