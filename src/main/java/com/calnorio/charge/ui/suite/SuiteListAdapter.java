/*
 * Lists suites and, when one is tapped, decides which role's invoice list to open. A tap on the
 * card or its select button records the suite and requests its invoices for role "1". The response
 * to that request starts a second request for role "2". The two results are kept as saken and
 * malek lists and sums. checkSakenMalekInvoice then opens the list directly for the only role that
 * has invoices, or shows a dialog to choose when both have invoices. goToInvoiceList hands the
 * chosen role and the suite title to the activity's invoiceListFragment. The selected suite, role,
 * lists and sums are single adapter fields, so only one lookup is tracked at a time.
 */
package com.calnorio.charge.ui.suite;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.charge.R;
import com.calnorio.charge.api.ApiClient;
import com.calnorio.charge.api.RetroApi;
import com.calnorio.charge.model.suite.Suite;
import com.calnorio.charge.model.suite_invoice.Invoice;
import com.calnorio.charge.model.suite_invoice.RetroSuiteInvoice;
import com.calnorio.charge.ui.MainActivity;
import com.calnorio.charge.utiles.LoadingDialog;
import com.calnorio.charge.utiles.Utiles;
import com.calnorio.charge.widget.FontProgressDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuiteListAdapter extends RecyclerView.Adapter<SuiteListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private ArrayList<Suite> suites = new ArrayList<>();
    private Context context;
    /**
     * Set on each tap and read by getInvoiceList and goToInvoiceList. A second tap before the
     * responses arrive replaces it.
     */
    Suite SelectedSuite;
    Dialog dialog;
    /**
     * Filled from the role "2" response. sakenInvoices is filled from the role "1" response.
     */
    ArrayList<Invoice> malekInvoices = new ArrayList<>();
    ArrayList<Invoice> sakenInvoices = new ArrayList<>();
    private FontProgressDialog pd;
    private String role;
    private int sumMalek, sumSaken;
    private String currency;


    public SuiteListAdapter(ArrayList<Suite> dataList, Context context) {
        mInflater = LayoutInflater.from(context);
        this.suites = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.suite_card, parent, false);
        // Each new view holder replaces this loading dialog. getInvoiceList shows whichever dialog
        // was built last.
        dialog = LoadingDialog.load(context, context.getString(R.string.send_info));

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both listeners below use this position as it was when the row was bound.
        final int pos = holder.getAdapterPosition();
        Suite suite = suites.get(pos);
        String title = suite.getTitle();

        holder.suiteId.setText(suite.getSuiteID());
        holder.malekName.setText(suite.getMalekName());
        holder.sakenName.setText(suite.getSakenName());
        holder.floor.setText(suite.getFloor());
        holder.title.setText(title);
        // The card and the select button start the same lookup, always beginning with role "1".
        holder.suite_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    SelectedSuite = suites.get(pos);
                    getInvoiceList("1");

                }


            }
        });
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectedSuite = suites.get(pos);
                getInvoiceList("1");


            }
        });

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView suiteId;
        public TextView malekName;
        public TextView sakenName;
        public TextView floor;
        public TextView title;
        public CardView suite_card;
        public Button select;


        ViewHolder(View itemView) {
            super(itemView);
            suiteId = (TextView) itemView.findViewById(R.id.suiteId);
            malekName = (TextView) itemView.findViewById(R.id.malekName);
            sakenName = (TextView) itemView.findViewById(R.id.sakenName);
            floor = (TextView) itemView.findViewById(R.id.floor);
            title = (TextView) itemView.findViewById(R.id.title);
            suite_card = (CardView) itemView.findViewById(R.id.suite_card);
            select = (Button) itemView.findViewById(R.id.select);


        }
    }

    @Override
    public int getItemCount() {
        return suites.size();
    }

    /**
     * Called with "1" from a tap. The role "1" response calls this method again with "2", so the
     * two requests run one after the other.
     */
    private void getInvoiceList(String theRole) {
        dialog.show();
        String towerId = null, suiteId = null;
        // If the context is null, or either id is null, no request is made.
        if (context != null) {
            towerId = ((MainActivity) context).towerId;
            suiteId = SelectedSuite.getSuiteID();
        }

        if (towerId != null && suiteId != null) {
            Call<RetroSuiteInvoice> req = ApiClient.getRetrofitAuthClient().create(RetroApi.class).getSuiteInvoice(towerId, suiteId, theRole, true);
            // Captured by the callback to tell which role this response answers.
            final String finalTheRole = theRole;
            req.enqueue(new Callback<RetroSuiteInvoice>() {
                @Override
                public void onResponse(Call<RetroSuiteInvoice> call, Response<RetroSuiteInvoice> response) {
                    dialog.dismiss();
                    dismissProgressDialog();
                    if (response.isSuccessful()) {

                        RetroSuiteInvoice retroShowSuiteInvoice = response.body();
                        if (retroShowSuiteInvoice != null) {
                            currency = retroShowSuiteInvoice.getCurrency();
                            // Role "1" stores the saken data and chains the role "2" request. The
                            // dialog is shown again for that second request.
                            if (finalTheRole.equals("1")) {
                                sakenInvoices = retroShowSuiteInvoice.getInvoices();
                                sumSaken = retroShowSuiteInvoice.getInvoiceSum();
                                getInvoiceList("2");
                            } else {
                                // Role "2" stores the malek data, and only then is the choice
                                // made.
                                malekInvoices = retroShowSuiteInvoice.getInvoices();

                                sumMalek = retroShowSuiteInvoice.getInvoiceSum();

                                checkSakenMalekInvoice();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<RetroSuiteInvoice> call, Throwable t) {
                    dialog.dismiss();
                    dismissProgressDialog();
                    Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });


        }
    }

    /**
     * The choice depends on which lists are non-empty. Both filled shows the dialog. Only saken
     * opens role "1". Only malek opens role "2". For example, 3 malek invoices and 0 saken
     * invoices open role "2". If both lists are empty, nothing happens.
     */
    private void checkSakenMalekInvoice() {
        //نمایش دیالوگ تسویه حساب

        if (malekInvoices.size() > 0 && sakenInvoices.size() > 0) {//مالک و ساکن

            showDialogSettelment();


        } else if (malekInvoices.size() == 0 && sakenInvoices.size() > 0) {//+فقط ساکن
            //رفتن به لیست صورت حساب ها
            role = "1";
            goToInvoiceList();


        } else if (malekInvoices.size() > 0 && sakenInvoices.size() == 0) {//فقط مالک
            //رفتن به لیست صورت حساب ها
            role = "2";


            goToInvoiceList();

        }

    }

    /**
     * A local dialog that cannot be cancelled. The add button does nothing unless one radio is
     * checked, and close just dismisses it.
     */
    private void showDialogSettelment() {
         /*نمایش دیالوگ انتخاب صورت حساب*/

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_settelment);
        Button add = (Button) dialog.findViewById(R.id.dialog_settelment_btn_add);
        Button close = (Button) dialog.findViewById(R.id.dialog_settelment_btn_close);
        final RadioButton user_suit_list_radio_saken = (RadioButton) dialog.findViewById(R.id.user_suit_list_radio_saken);
        final RadioButton user_suit_list_radio_malek = (RadioButton) dialog.findViewById(R.id.user_suit_list_radio_malek);

        CardView dialogselect_role_cardview_saken = (CardView) dialog.findViewById(R.id.dialogselect_role_cardview_saken);
        CardView dialogselect_role_cardview_malek = (CardView) dialog.findViewById(R.id.dialogselect_role_cardview_malek);
        TextView description_saken = (TextView) dialog.findViewById(R.id.description_saken);
        TextView description_malek = (TextView) dialog.findViewById(R.id.description_malek);

        // Any currency other than "RIAL" is labelled as toman, as on the invoice list.
        String cur = "RIAL".equals(currency) ? context.getString(R.string.rial) : context.getString(R.string.tooman);
        // Shows each role's sum from the requests, so the user can compare the two shares before
        // choosing.
        description_saken.setText("سهم ساکن" + " " + Utiles.formatPrice(sumSaken) + " " + cur + " ");
        description_malek.setText("سهم مالک" + " " + Utiles.formatPrice(sumMalek) + " " + cur + " ");


        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user_suit_list_radio_saken.isChecked()) {
                    role = "1";
                    goToInvoiceList();
                    dialog.dismiss();

                } else if (user_suit_list_radio_malek.isChecked()) {
                    role = "2";
                    goToInvoiceList();
                    dialog.dismiss();
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        // Tapping the card or its radio checks that radio and unchecks the other, so at most one
        // role is selected.
        dialogselect_role_cardview_saken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_suit_list_radio_saken.setChecked(true);
                if (user_suit_list_radio_saken.isChecked())
                    user_suit_list_radio_malek.setChecked(false);

            }
        });
        user_suit_list_radio_saken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_suit_list_radio_saken.setChecked(true);
                if (user_suit_list_radio_saken.isChecked())
                    user_suit_list_radio_malek.setChecked(false);

            }
        });

        dialogselect_role_cardview_malek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_suit_list_radio_malek.setChecked(true);
                if (user_suit_list_radio_malek.isChecked())
                    user_suit_list_radio_saken.setChecked(false);
            }
        });
        // Mirrors the saken handlers for the malek radio.
        user_suit_list_radio_malek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_suit_list_radio_malek.setChecked(true);
                if (user_suit_list_radio_malek.isChecked())
                    user_suit_list_radio_saken.setChecked(false);
            }
        });

        dialog.show();

    }

    /**
     * Reuses the single fragment instance held by MainActivity rather than creating a new one.
     */
    private void goToInvoiceList() {
        Fragment invoiceListFragment = null;

        // The cast below throws ClassCastException if the context is not a MainActivity.
        if (context != null) {

            invoiceListFragment = ((MainActivity) context).invoiceListFragment;


        }

        // If there is no fragment instance, nothing happens.
        if (invoiceListFragment != null) {

            Bundle bundle = new Bundle();
            // InvoiceListFragment.onCreate reads "role" into its static role and uses "title" in
            // its header.
            bundle.putString("role", role);
            bundle.putString("title", SelectedSuite.getTitle());
            invoiceListFragment.setArguments(bundle);

            ((MainActivity) context).suiteId = SelectedSuite.getSuiteID();
            ((MainActivity) context).addFragment(invoiceListFragment, "invoiceListFragment");

        }
    }


    /**
     * Dismisses only when the progress dialog exists and is showing.
     */
    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
