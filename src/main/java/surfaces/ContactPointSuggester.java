/*
 * Forwards suggestion requests to one ContactPointSuggestionsManager given at construction, and
 * adds no caching or filtering of its own.
 */
package surfaces;

import app.selfupdate.ContactPointSuggestionsManager;

import com.facebook.account.common.model.ContactPointSuggestions;

/**
 * The contact point suggestions as the confirmation screen asks for them (service 41802): those
 * of the application's suggestions manager.
 */
public class ContactPointSuggester {
    private final ContactPointSuggestionsManager manager;

    public ContactPointSuggester(ContactPointSuggestionsManager manager) {
        this.manager = manager;
    }

    /** The cached suggestions of the type, or null while a fetch for them runs. */
    public ContactPointSuggestions getSuggestions(Integer suggestionType) {
        // The boxed type is passed through, and whatever the manager returns, null included, goes
        // back unchanged.
        return manager.getSuggestions(suggestionType);
    }
}
