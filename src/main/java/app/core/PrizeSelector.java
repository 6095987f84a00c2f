/*
 * Holds one owner object and uses it in two ways. As an ErrorConsumer, accept(list) looks through
 * the prizes for the one whose id matches the repository's stored selected id, stores it and
 * publishes it. As a feature callback, b(enabled) treats the owner as a source string, builds a
 * ReportRecord from it and passes the record's fileName and text to EntryPointLookup.k.
 */
package app.core;

import com.facebook.FacebookException;
import com.facebook.internal.FeatureManager;
import com.almeren.client.model.PrizeModel;

import java.util.Iterator;
import java.util.List;

import app.functions.ErrorConsumer;
import app.panel.PrizeRepository;
import app.reports.ReportRecord;
import kotlin.jvm.internal.Intrinsics;

public final class PrizeSelector implements FeatureManager.a_2, ErrorConsumer {
    /**
     * For accept the owner must be a PrizeRepository, and for b it must be a String; calling the
     * other method makes the cast throw ClassCastException.
     */
    public final Object owner;

    @Override
    public final void accept(Object object) {
        PrizeRepository repository = (PrizeRepository)this.owner;
        Iterable prizes = (List)object;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Number selectedId = repository.selectedIdStore.getSelectedId();
        // With no stored selection, nothing is looked up or published.
        if (selectedId == null) return;
        int n = selectedId.intValue();
        Intrinsics.checkNotNullExpressionValue(prizes, "it");
        Iterator iterator = prizes.iterator();
        Object candidate;
        // Linear search that stops at the first match. For example, selected id 7 over prizes with
        // ids 3, 7, 7 picks the first 7, and a list with no 7 leaves candidate null.
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (((PrizeModel)candidate).getId() != n);
        PrizeModel model = (PrizeModel)candidate;
        if (model == null) return;
        // The match is stored before it is emitted, so any subscriber that reads selectedPrize
        // during onNext sees the new model.
        repository.selectedPrize = model;
        repository.subject.onNext(model);
    }

    public PrizeSelector(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void b(boolean enabled) {
        String source = (String)this.owner;
        FacebookException.a_2 companion = FacebookException.Companion;
        if (enabled) {
            // Any Exception thrown while building or passing on the record is swallowed, and a
            // disabled result does nothing.
            try {
                ReportRecord record = new ReportRecord(source);
                // A record missing its header or its payload is not passed on.
                if (record.header == null) return;
                if (record.payload == null) return;
                androidx.compose.ui.node.EntryPointLookup.k(record.fileName, record.toString());
                return;
            }
            catch (Exception exception) {
            }
        }
    }
}
