package app.lambda;

import java.util.List;

/** Kind 4: hands each inclexcl row the list adapter it is shown in (the owner of ActionDispatcher kind 11). */
public final class ActionFunction implements functions.ValueMapper {
    public final int kind;
    public final app.dispatch.ActionDispatcher dispatcher;

    public ActionFunction(int kind, app.dispatch.ActionDispatcher dispatcher) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    public Object apply(Object rows) {
        for (Object r : (List) rows) ((app.model.ListRecord) r).adapter = (app.ui.ItemAdapter) dispatcher.owner;
        return rows;
    }
}
