/*
 * Scores how well a query matches an item's text fields using StringMatcher.similarity, and keeps
 * the best score together with the item.
 */
package app.search;

import android.text.TextUtils;

import app.actions.StringMatcher;

public final class SearchMatch
{
    public final Object item;
    /**
     * Starts at zero, so a missing query or all-empty fields leave the score at 0.0.
     */
    public double score = 0.0;

    public SearchMatch(Object item, String query, String... searchArray)
    {
        this.item = item;

        // Best similarity over all fields, each later field slightly penalised
        for(int i = searchArray.length; --i >= 0;)
        {
            String value = searchArray[i];

            double score = this.score;
            double fieldScore = 0.0;
            if(!TextUtils.isEmpty(value) && !TextUtils.isEmpty(query))
            {
                // A field with several whitespace-separated words is scored by its best single
                // word or by the whole string, whichever is higher.
                String[] words = value.split("\\s");
                if(words.length > 1)
                {
                    for(String word : words)
                    {
                        double wordScore = StringMatcher.similarity(word, query);
                        if(wordScore > fieldScore)
                        {
                            fieldScore = wordScore;
                        }
                    }

                    fieldScore = Math.max(StringMatcher.similarity(value, query), fieldScore);
                }
                else
                {
                    fieldScore = StringMatcher.similarity(value, query);
                }
            }

            // For example, two fields that each score 1.0 give 0.999 at index 1 and 1.0 at index
            // 0, so earlier fields win ties. An empty field only yields -0.001 at index 1, which
            // never lowers the score below zero.
            this.score = Math.max(score, fieldScore - (i * 0.001));
        }
    }
}
