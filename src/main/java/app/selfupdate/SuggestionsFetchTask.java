/*
 * Background job that fetches contact point suggestions of one type and caches them for
 * ContactPointSuggestionsManager. Unless sessionless value 85 is true, it first refreshes header
 * data, through ZeroHeadersSource or a named service operation, and waits two seconds. It then
 * runs the suggestions operation and blocks for its result. Next it serializes the result with the
 * manager's shared mapper and stores the JSON and fetch time under SuggestionCacheKeys. It returns
 * the suggestions, or null when the operation yields no result.
 */
package app.selfupdate;

import android.os.Bundle;

import com.facebook.account.common.model.ContactPointSuggestions;
import com.facebook.fbservice.ops.BlueServiceOperationFactory;
import com.facebook.fbservice.service.OperationResult;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

public final class SuggestionsFetchTask implements Callable {
    public final ContactPointSuggestionsManager manager;
    public final Integer suggestionType;

    public SuggestionsFetchTask(ContactPointSuggestionsManager contactPointSuggestionsManager, Integer num) {
        this.manager = contactPointSuggestionsManager;
        this.suggestionType = num;
    }

    @Override
    public final Object call() throws Exception {
        // When sessionless value 85 is true, both the header refresh and the pause are skipped.
        if (!this.manager.sessionlessModule.get(85).asBoolean(false)) {
            SuggestionsHelper suggestionsHelper = this.manager.suggestionsHelper;
            ConfigKey key = ConfigKey.withDefaults(new ConfigKey());
            key.enabled = true;
            if (suggestionsHelper.gatekeeperStore.checkGate(18296809789130060L, key)) {
                ((ZeroHeadersSource) ServiceLocator.getService(0, 41716, this.manager.injector)).refresh();
            } else {
                // The refresh operation's future is not awaited here.
                this.manager.operationFactory.newInstance(ConstantStrings.$const$string(124), new Bundle(), 0, null).start();
            }
            // Blocks this executor thread for two seconds between starting the refresh and sending
            // the suggestions request.
            Thread.sleep(2000);
        }
        BlueServiceOperationFactory blueServiceOperationFactory = this.manager.operationFactory;
        Integer num = this.suggestionType;
        Bundle bundle = new Bundle();
        // Types other than 0 and 1 send an empty bundle.
        switch (num) {
            case 0:
                bundle.putString(ConstantsHolder.$const$string(643), "account_registration_prefill");
                break;
            case 1:
                bundle.putString(ConstantsHolder.$const$string(643), "account_confirmation_safety_net");
                break;
        }
        ListenableFuture future = blueServiceOperationFactory.newInstance(ConstantStrings.$const$string(92), bundle, 0, null).start();
        OperationResult operationResult = null;
        try {
            // Blocks until the operation completes. Any failure, including interruption, is
            // dropped and ends the task with null and no cache write.
            operationResult = (OperationResult) future.get();
        } catch (Exception e) {
        }
        if (operationResult != null) {
            ContactPointSuggestions contactPointSuggestions = (ContactPointSuggestions) operationResult.getResultData();
            try {
                SimpleFilterProvider filterProvider = new SimpleFilterProvider();
                filterProvider._cfgFailOnUnknownId = false;
                JsonObjectMapper objectMapper = (JsonObjectMapper) this.manager.mapper;
                SerializationConfig serializationConfig = objectMapper._serializationConfig;
                // The replaced config lives on the manager's shared mapper, so this filter setting
                // also applies to every later serialization through that mapper.
                objectMapper._serializationConfig = filterProvider == serializationConfig._filterProvider ? serializationConfig : new SerializationConfig(serializationConfig, filterProvider);
                String serialize = objectMapper.serialize(contactPointSuggestions);
                PrefsEditor edit;
                switch (this.suggestionType) {
                    case 0:
                        edit = this.manager.prefs.edit();
                        edit.putString(SuggestionCacheKeys.prefillCacheKey, serialize);
                        // The timestamp goes into the same edit as the JSON, so the cache and its
                        // age change together on commit.
                        edit.putLong(SuggestionCacheKeys.lastFetchKey, this.manager.clock.now());
                        break;
                    case 1:
                        edit = this.manager.prefs.edit();
                        edit.putString(SuggestionCacheKeys.confCacheKey, serialize);
                        edit.putLong(SuggestionCacheKeys.lastFetchKey, this.manager.clock.now());
                        break;
                    // Other types skip caching and return the suggestions directly.
                    default:
                        return contactPointSuggestions;
                }
                edit.commit();
            } catch (Exception e) {
            }
            // Reached even after a serialization or write failure, so the fetched suggestions are
            // still returned, just uncached.
            return contactPointSuggestions;
        }
        return null;
    }
}
