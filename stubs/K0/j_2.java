// Stand-in for material-dialogs MaterialDialog.SingleButtonCallback (obfuscated K0.j_2).
package K0;

public interface j_2 { void l(k_2 dialog); }
