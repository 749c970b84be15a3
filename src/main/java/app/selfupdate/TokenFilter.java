/*
 * Narrows a query's user tokens to those whose name or alternate name matches the search string's
 * words. filterTokens walks the tokens in order and breaks the search string into words once per
 * distinct string through the shared cache. It then tests each candidate's name, and failing that
 * its alternate name, against those words. filterTokens dereferences cache, which only the
 * injector constructors assign.
 */
package app.selfupdate;

import com.facebook.widget.tokenizedtypeahead.model.SimpleUserToken;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

public final class TokenFilter implements TypeaheadFilter {
    public TokenizedNameCache cache;

    public final ImmutableList filterTokens(TokenQuery tokenQuery, String query) {
        ImmutableList.Builder builder = new ImmutableList.Builder();
        for (Object item : (ImmutableCollection) tokenQuery.data.tokens) {
            SimpleUserToken token = (SimpleUserToken) item;
            boolean isMatch = false;
            // A token that is not searchable still qualifies when its name equals the search
            // string exactly; all other tokens are dropped without matching.
            if (token.isSearchable() || query.equals(((NamedToken) token).getName())) {
                // The broken-up search string is memoized in the cache's map under the string
                // itself, so repeated filtering with the same string skips re-breaking it.
                TokenWords tokenWords = (TokenWords) this.cache.cache.get(query);
                if (tokenWords == null) {
                    tokenWords = new TokenWords(this.cache.tokenizer, query);
                    this.cache.cache.put(query, tokenWords);
                }
                // This second tokenized form of the search string is used only for the
                // alternate-name test.
                TokenizedName tokenizedName = this.cache.getOrCreate(query);
                String name = ((NamedToken) token).getName();
                String alternateName = token.getAlternateName();
                // The token matches on its broken-up name or, failing that, on its alternate name as a single word
                if (((name == null) ? false : WordMatcher.matches(WordBreaker.normalizeWords(tokenWords.breaker, tokenWords.breaker.conservativelyBreakWords(name)), tokenWords.words)) ||
                        ((alternateName != null) && WordMatcher.matches(WordBreaker.normalizeWords(tokenizedName.tokenizer, ImmutableList.of(alternateName)), tokenizedName.tokens))) {
                    isMatch = true;
                }
            }
            // Matches are added in input order; with no match the result is an empty immutable
            // list.
            if (isMatch) {
                builder.add(item);
            }
        }
        return builder.build();
    }

    public TokenFilter(InjectorLike injector) {
        this();
        cache = new TokenizedNameCache(injector);
    }

    /**
     * Leaves cache null, so filterTokens would throw NullPointerException until cache is set.
     */
    public TokenFilter() {
    }

    public TokenFilter(Injector injector) {
        this((InjectorLike) injector);
    }
}
