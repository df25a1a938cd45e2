// Stand-in for Audience Network (com.facebook.ads), which is not served here: only the members
// that the app calls, answering through the same listener calls as the real network.
package com.facebook.ads;

import java.util.List;

/** Targeting hints for a request; each keywords call replaces the earlier list. */
public class ExtraHints {
    public enum Keyword { LAW, LEGAL_ISSUES, MARKETING, BUSINESS_SOFTWARE, REAL_ESTATE, AUTOMOTIVE }

    final List<Keyword> keywords;

    ExtraHints(List<Keyword> keywords) {
        this.keywords = keywords;
    }

    public static class Builder {
        private List<Keyword> keywords;

        public Builder keywords(List<Keyword> keywords) {
            this.keywords = keywords;
            return this;
        }

        public ExtraHints build() {
            return new ExtraHints(keywords);
        }
    }
}
