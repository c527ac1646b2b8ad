package com.velnevio.mydefaultpname.whoswho;

import java.util.ArrayList;
import java.util.List;

import utils.AppUtils;

/**
 * A who's-who person as shared text: name, position, organisation and email, one a line.
 */
public final class WhoShareable {
    private final WhoSource source;

    public WhoShareable(WhoSource source) {
        this.source = source;
    }

    public String getShareText() {
        // The source must hold a person; a null row throws here.
        WhoData who = source.toWhoData();
        List<String> lines = new ArrayList<>();
        // Parts failing isNotEmpty are dropped, so there are no blank lines. With no parts left,
        // the result is an empty string.
        for (String line : new String[] {who.whoFN + " " + who.whoLN, who.whoPO, who.whoORG, who.whoEmail}) {
            if (AppUtils.isNotEmpty(line)) {
                lines.add(line);
            }
        }
        return String.join("\n", lines);
    }
}
