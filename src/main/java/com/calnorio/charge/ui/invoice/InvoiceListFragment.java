/*
 * Shows one suite's invoices for one role and starts a card-terminal payment of their total plus
 * the handling fee. onCreate reads the role and title from the arguments. onCreateView inflates
 * the layout, builds the loading dialog and binds the views, then checkAndGet runs. checkAndGet
 * either shows a no-network dialog whose retry repeats the check, or calls getInvoiceList. That
 * call takes the tower and suite ids from the host MainActivity and enqueues an authenticated
 * Retrofit request. A successful body stores its currency on the activity and goes to initData,
 * which fills the total, the list and the pay button.
 */
package com.calnorio.charge.ui.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.charge.R;
import com.calnorio.charge.api.ApiClient;
import com.calnorio.charge.api.RetroApi;
import com.calnorio.charge.model.admin_invoice.AdminInvoice;
import com.calnorio.charge.model.admin_invoice.Charge;
import com.calnorio.charge.model.suite_invoice.Invoice;
import com.calnorio.charge.model.suite_invoice.RetroSuiteInvoice;
import com.calnorio.charge.smartpos.Payment;
import com.calnorio.charge.smartpos.SamanPayment;
import com.calnorio.charge.ui.MainActivity;
import com.calnorio.charge.utiles.Dialog_ShowNoNet;
import com.calnorio.charge.utiles.LoadingDialog;
import com.calnorio.charge.utiles.Utiles;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceListFragment extends Fragment {
    Activity activity;
    private View view;

    private LinearLayout fragment_invoice_detailes_payment;
    private TextView fragment_invoice_detailes_total_pay;
    private LinearLayout fragment_invoice_detail_exp_amount;
    private RelativeLayout fragment_invoice_rel_body, fragment_invoice_rel_nodata;
    private LinearLayout fragment_invoice_detailes_payment_submit;
    private TextView fragment_invoice_tv_title;
    private RecyclerView fragmentInvoiceRecycler;
    /**
     * Static, so every onCreate that has arguments overwrites it for all instances. It is sent as
     * the role parameter of the invoice request.
     */
    public static String role;

    private String title, towerId, suiteId;
    Dialog dialog;
    RecyclerView invoiceRecycler;
    private static int REQUEST_i9000s = 103;
    ArrayList<Invoice> invoices = new ArrayList<>();
    ArrayList<AdminInvoice>adminInvoices=new ArrayList<>();
    private int invoiceFee, invoiceSum, invoiceCount,status;
    /**
     * The pay button's listener reads invoicesSum and handle_fee when it is clicked, so a later
     * refetch changes the amount that is charged.
     */
    public int PaymentStatus = 0, invoicesSum = 0 , handle_fee=0;
    public String PaymentMessage = "",invoiceNumber;

    private List<Charge> charges;
    //payment
    Button fragment_invoice_payment_text;        //pay amount

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an Activity. Later code also casts this
        // field to MainActivity.
        activity = (Activity) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, role keeps its last static value and title stays null, so the header
        // reads with "null" appended.
        if (getArguments() != null) {
            role = getArguments().getString("role");
            title = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_invoices_list, container, false);
        // Built before checkAndGet because getInvoiceList shows it right away.
        dialog = LoadingDialog.load(getActivity(), getString(R.string.send_info));

        init();
        checkAndGet();
        return view;
    }

    private void checkAndGet() {
        // If there is no network, the dialog's retry listener calls this method again, so the user
        // can retry any number of times until a connection is found.
        if (!Utiles.isNetworkConnected(getActivity())) {
            new Dialog_ShowNoNet(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAndGet();
                }
            }, null).show();
        } else {
            getInvoiceList();
        }
    }

    private void init() {

        invoiceRecycler = (RecyclerView) view.findViewById(R.id.fragment_invoice_recycler);
        fragment_invoice_tv_title = (TextView) view.findViewById(R.id.fragment_invoice_tv_title);

        fragment_invoice_rel_body = (RelativeLayout) view.findViewById(R.id.fragment_invoice_rel_body);
        fragment_invoice_rel_nodata = (RelativeLayout) view.findViewById(R.id.fragment_invoice_rel_nodata);
        fragment_invoice_detailes_payment_submit = (LinearLayout) view.findViewById(R.id.invoice_detailes_payment_submit);
        fragment_invoice_detailes_payment = (LinearLayout) view.findViewById(R.id.ragment_invoice_detailes_payment);
        fragment_invoice_detailes_total_pay = (TextView) view.findViewById(R.id.ragment_invoice_detailes_total_pay);
        fragment_invoice_payment_text= (Button) view.findViewById(R.id.fragment_invoice_payment_text);


        fragment_invoice_tv_title.setText("صورت حساب های " + title);
        fragment_invoice_detailes_payment_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }



    private void getInvoiceList() {
        dialog.show();
        // While detached, towerId and suiteId keep their previous values (null on the first call)
        // and are still sent.
        if (activity != null) {
            towerId = ((MainActivity) activity).towerId;
            suiteId = ((MainActivity) activity).suiteId;
        }

        Call<RetroSuiteInvoice> req = ApiClient.getRetrofitAuthClient().create(RetroApi.class).getSuiteInvoice(towerId, suiteId, role, true);
        req.enqueue(new Callback<RetroSuiteInvoice>() {
            @Override
            public void onResponse(Call<RetroSuiteInvoice> call, Response<RetroSuiteInvoice> response) {
                // Dismissed before the success check. A non-success response or an empty body
                // leaves the screen unchanged and shows no message.
                dialog.dismiss();
                if (response.isSuccessful()) {
                    RetroSuiteInvoice retroShowSuiteInvoice = response.body();
                    if (retroShowSuiteInvoice != null) {

                        ((MainActivity) activity).currency = retroShowSuiteInvoice.getCurrency();
                        initData(retroShowSuiteInvoice);
                    }
                }
            }

            @Override
            public void onFailure(Call<RetroSuiteInvoice> call, Throwable t) {
                dialog.dismiss();

                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void initData(RetroSuiteInvoice retroSuiteInvoice) {

        invoices = retroSuiteInvoice.getInvoices();
        invoicesSum = retroSuiteInvoice.getInvoiceSum();
        invoiceCount=retroSuiteInvoice.getInvoiceCount();
        // Integer.parseInt throws NumberFormatException if the fee is not a plain decimal integer.
        handle_fee=Integer.parseInt(retroSuiteInvoice.getHandlingFee());

        // A zero or negative balance zeroes the fee and disables the pay button. For example, a
        // sum of 0 with a fee of 300 shows a total of 0.
        if (invoicesSum<=0) {
            handle_fee = 0;
            fragment_invoice_payment_text.setEnabled(false);
            fragment_invoice_payment_text.setText(activity.getString(R.string.fragment_invoice_batch_invoice));
        }

        // Only the exact value "RIAL" gets the first label. Any other currency gets the second.
        String cur = ((MainActivity) activity).currency.equals("RIAL") ? "ریال" : "تومان";

        // For example, invoicesSum 1200 plus handle_fee 300 is shown as the formatted 1500 with
        // the currency label.
        fragment_invoice_detailes_total_pay.setText(Utiles.formatPrice(handle_fee+invoicesSum) + " " + cur);


        if (invoiceSum<=0) {

            invoiceFee=0;
        }


        // With an empty list no adapter is set, so whatever adapter is already attached stays in
        // place.
        if (invoices.size() > 0) {
            InvoiceListAdapter adapter = new InvoiceListAdapter(invoices, handle_fee,activity, this, ((MainActivity) activity).currency);
            invoiceRecycler.setHasFixedSize(false);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            invoiceRecycler.setLayoutManager(mLayoutManager);
            invoiceRecycler.setAdapter(adapter);
        }


        fragment_invoice_payment_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, a total of 1500 in TOMAN is sent as "15000". In any other currency
                // the same total is sent as "1500".
                int paymentAmount=invoicesSum+handle_fee;
                String AmountPayment;
                if (((MainActivity)activity).currency.equals("TOMAN"))
                    AmountPayment=  String.valueOf(paymentAmount * 10);
                else
                    AmountPayment= String.valueOf(paymentAmount);
                // Set to "-1" before this fragment is passed to the payment routine. The P10 and
                // AsanPardakht routines take the amount back as an int.
                invoiceNumber="-1";
                // APP_DESTINATION picks the terminal routine. Any value other than the four
                // destinations starts no payment.
                if (MainActivity.APP_DESTINATION == MainActivity.SAMAN)
                    new SamanPayment(getActivity(), InvoiceListFragment.this).managePaySaman( AmountPayment);
                else if ( MainActivity.APP_DESTINATION == MainActivity.UROVO)
                    new Payment(getActivity(), InvoiceListFragment.this).managePayUrovoI9000( AmountPayment);
                else if ( MainActivity.APP_DESTINATION == MainActivity.P10_Amp8200Pro)
                    new Payment(getActivity(), InvoiceListFragment.this).manageP10( Integer.parseInt(AmountPayment));
                else if ( MainActivity.APP_DESTINATION == MainActivity.AsanPardakht)
                    new Payment(getActivity(), InvoiceListFragment.this).manageAsanPardakht(Integer.parseInt(AmountPayment));
            }
        });
    }

    /**
     * Clears the list last loaded, notifies any attached adapter, and then fetches again.
     * getInvoiceList shows the loading dialog while the request runs.
     */
    public void refreshInvoiceList() {
        invoices.clear();
        if (invoiceRecycler != null && invoiceRecycler.getAdapter() != null)
            invoiceRecycler.getAdapter().notifyDataSetChanged();

        getInvoiceList();
    }


}
