// Stand-in for RxJava Functions consumers: 1 ERROR_CONSUMER, 2 and 9 EMPTY_CONSUMER, 7 ON_ERROR_MISSING.
package stock;

import app.media2.MediaUtils;
import rxerrors.ErrorNotImplementedException;

public final class StockConsumer implements rxfunctions.ItemConsumer<Object>, functions.ValueConsumer,
        app.data.ErrorConsumer, app.data.Mapper, errors.ErrorCallback, app.database.Transform {
    public final int kind;

    public StockConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 1:
                MediaUtils.reportError((Throwable) value);
                break;
            case 7:
                MediaUtils.reportError(new ErrorNotImplementedException((Throwable) value));
                break;
            default:
                break;
        }
    }

    /** As a mapper-typed consumer: consumes the value and gives nothing back. */
    @Override
    public Object apply(Object value) {
        accept(value);
        return null;
    }
}
