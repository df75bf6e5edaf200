/*
 * Splits one advert line at semicolons into exactly four fields: id, phone image URL, tablet image
 * URL and link, so "a;b;c;d" gives id "a" and link "d".
 */
package com.zennedex.categorytherapy.util.advert;

public class AdvertResponse {
    private static int COLUMN_COUNT = 4;

    private static int COLUMN_ID = 0;
    private static int COLUMN_IMAGE = 1;
    private static int COLUMN_IMAGE_TABLET = 2;
    private static int COLUMN_LINK = 3;

    String id;
    String image;
    String imageTablet;
    String link;

    public AdvertResponse(String response) {
        // String.split drops trailing empty strings, so "a;b;c;" yields three values and is
        // rejected.
        String[] values = response.split(";");
        if (values.length != COLUMN_COUNT)
            throw new IllegalArgumentException("Wrong column count" + values.length);

        id = values[COLUMN_ID];
        image = values[COLUMN_IMAGE];
        imageTablet = values[COLUMN_IMAGE_TABLET];
        link = values[COLUMN_LINK];
    }
}
