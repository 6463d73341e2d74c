/*
 * Holds account, scope, client package, calling class and option values for a client. The
 * constructor turns null inputs into defaults and takes a snapshot of the scopes.
 */
package app.artwork;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.internal.ads.qr;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class  ClientSettings {

  public final Account account;
  public final Set scopes;
  public final String clientPackageName;
  public final String callingClassName;
  public final J1.a_2 options;
   public final Set allScopes;
  public Integer sessionId;

  public View view;

  public ClientSettings(Account account, m.c_2 scopes,
                        String clientPackageName,  String callingClassName, J1.a_2 options
  ) {
    this.account = account;
    // A null scopes argument becomes an empty set. Otherwise an unmodifiable view is kept, so
    // later changes to the passed set still show through scopes.
    this.scopes = (Set)(scopes ==null? Collections.emptySet(): Collections.unmodifiableSet(scopes));


    Map map=Collections.emptyMap();

    this.clientPackageName = clientPackageName;
    this.callingClassName = callingClassName;
    // A null options argument falls back to the shared J1.a_2.b default.
    this.options = (options==null?J1.a_2.b:  options);



    // allScopes is a copy taken now, so it does not follow later changes to the passed set.
    Set scopeSet = new HashSet<>(this.scopes);
    Iterator iterator = map.values().iterator();
    if(iterator.hasNext()) {
      Object object = iterator.next();
      qr.v(object);

      throw null;
    }

    this.allScopes = Collections.unmodifiableSet(scopeSet);

  }


}
