/*
 * Renders a list of charge invoices as cards and starts a card payment on the device when the user
 * taps pay. Each bind turns the invoice's string fields into numbers, works out the due date as
 * the show date plus a number of days, and picks labels and colours from the currency and the
 * settle state. The payable amount is the suite price plus a fixed handling fee, multiplied by 10
 * when the currency is TOMAN. A tap stores the invoice's charge ID on the owning
 * InvoiceListFragment and passes that amount to the Payment handler that matches
 * MainActivity.APP_DESTINATION.
 */
package com.calnorio.charge.ui.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.charge.R;
import com.calnorio.charge.model.suite_invoice.Invoice;
import com.calnorio.charge.smartpos.Payment;
import com.calnorio.charge.smartpos.SamanPayment;
import com.calnorio.charge.ui.MainActivity;
import com.calnorio.charge.utiles.Utiles;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.ViewHolder> {

    @NonNull
    private LayoutInflater mInflater;
    @NonNull
    private ArrayList<Invoice> invoices = new ArrayList<>();
    /**
     * Added to every invoice's suite price before any currency conversion.
     */
    int handle_fee;
    /**
     * Compared with "TOMAN" to convert the amount and with "RIAL" to choose the label, so it must
     * not be null.
     */
    String currency;
    private Context context;
    InvoiceListFragment invoiceListFragment;

    int printerBrand;

    public InvoiceListAdapter(@NonNull ArrayList<Invoice> invoices, int handle_fee, Context context, InvoiceListFragment invoiceListFragment,
                        String currency) {
        this.mInflater = LayoutInflater.from(context);
        this.invoices = invoices;
        this.context = context;
        this.invoiceListFragment = invoiceListFragment;
        this.handle_fee = handle_fee;
        this.currency = currency;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_admin_invoice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Takes the holder's current adapter position instead of the position argument.
        int adapterPosition = holder.getAdapterPosition();
        final Invoice invoice = invoices.get(adapterPosition);


        // Every numeric field arrives as a string and must hold a decimal integer, or parseInt
        // throws. Example: suite price "1500" with handle_fee 200 gives 1700, which becomes 17000
        // in TOMAN and stays 1700 otherwise. The sum is an int, so values past Integer.MAX_VALUE
        // wrap around.
        final int amount = currency.equals("TOMAN") ?
                (Integer.parseInt(invoice.getTotalExpPriceSuite()) + handle_fee) * 10 :
                Integer.parseInt(invoice.getTotalExpPriceSuite()) + handle_fee;

        // Show dates must match this pattern exactly, or parsing fails and date stays null.
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = outputFormat.parse(invoice.getShowDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A show date that does not parse is shown, with the due date, as unknown.
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
            c.add(Calendar.DATE, Integer.parseInt(invoice.getDeadTime()));
        }

        String showCurrency = currency.equals("RIAL") ?
                context.getString(R.string.rial) :
                context.getString(R.string.tooman);

        // The jarime value only decides whether the fine row shows a price; the price printed
        // there comes from getFine.
        int admin_invoice_fee = Integer.parseInt(invoice.getJarime());

        String date_tmp = Utiles.getDate(c.getTime());

        holder.charge_invoice_header_tv.setText(String.format(context.getResources().getString(R.string.Str_Admin_Invoice_Title), invoice.getChargeTitle()));

        holder.charge_invoice_show_date.setText(date != null ? Utiles.getDate(date) : context.getString(R.string.unknown));

        // charge_invoice_type shows the suite price without the handling fee, while
        // charge_invoice_price_value shows getTotalPriceExp.
        holder.charge_invoice_type.setText(Utiles.formatPrice(Integer.parseInt(invoice.getTotalExpPriceSuite())) + " " + showCurrency);
        holder.charge_invoice_price_value.setText(Utiles.formatPrice(Integer.parseInt(invoice.getTotalPriceExp())) + " " + showCurrency);

        // A dead time of "0" also counts as unknown, because the due date would then equal the
        // show date.
        if (date == null || invoice.getDeadTime().equals("0")) {
            holder.charge_invoice_dead_time.setText(context.getResources().getString(R.string.unknown));
        } else {
            holder.charge_invoice_dead_time.setText(date_tmp);
        }

        if (admin_invoice_fee == 0) {
            holder.charge_invoice_dead_time_value.setText(context.getResources().getString(R.string.unknown));
        } else {
            holder.charge_invoice_dead_time_value.setText(Utiles.formatPrice(Integer.parseInt(invoice.getFine())) + " " + showCurrency);
        }

        holder.admin_invoice_charge_type_txt.setText(context.getResources().getString(R.string.Str_Suite_charge_price_text));

        // A settle value above zero hides the footer that holds the pay button and greys the
        // header; zero or below keeps the invoice payable. Both branches set both views because
        // holders are recycled.
        if (Integer.parseInt(invoice.getSettle()) > 0) {
            holder.admin_invoice_footer.setVisibility(View.GONE);
            holder.admin_invoice_header.setBackgroundColor(context.getResources().getColor(R.color.colorGrayMedium));
        } else {
            holder.admin_invoice_footer.setVisibility(View.VISIBLE);
            holder.admin_invoice_header.setBackgroundColor(context.getResources().getColor(R.color.colorAdminInvoiceHeaderDarkGreenBg));
        }

        holder.fragment_invoice_payment_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //pass id to payment fragment
                invoiceListFragment.invoiceNumber = invoice.getChargeID();

                // Exactly one branch runs for each APP_DESTINATION value, and a value not listed
                // here makes the tap do nothing. The SAMAN and UROVO handlers receive the amount
                // as a string, while P10_Amp8200Pro and AsanPardakht receive it as an int.
                if (MainActivity.APP_DESTINATION == MainActivity.SAMAN) {
                    SamanPayment payment = new SamanPayment(context, invoiceListFragment);
                    payment.managePaySaman(String.valueOf(amount));
                }
                else if (MainActivity.APP_DESTINATION == MainActivity.UROVO)
                {
                    Payment payment = new Payment(context, invoiceListFragment);
                    payment.managePayUrovoI9000(String.valueOf(amount));
                }
                else if (MainActivity.APP_DESTINATION == MainActivity.P10_Amp8200Pro)
                {
                    Payment payment = new Payment(context, invoiceListFragment);
                    payment.manageP10(amount);
                }
                else if (MainActivity.APP_DESTINATION == MainActivity.AsanPardakht)
                {
                    Payment payment = new Payment(context, invoiceListFragment);
                    payment.manageAsanPardakht(amount);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return invoices.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        protected ImageView charge_invoice_image_Settle;
        protected TextView charge_invoice_header_tv;
        protected TextView admin_invoice_charge_type_txt;
        protected CardView charge_invoice_card_view;
        public TextView charge_invoice_show_date;
        public TextView charge_invoice_dead_time;
        public TextView charge_invoice_type;
        public TextView charge_invoice_dead_time_value;
        public TextView charge_invoice_price_value;
        private RelativeLayout admin_invoice_footer;
        private RelativeLayout admin_invoice_header;
        private Button fragment_invoice_payment_submit;

        ViewHolder(View itemView) {
            super(itemView);

            charge_invoice_image_Settle = (ImageView) itemView.findViewById(R.id.admin_invoice_img_update);
            charge_invoice_card_view = (CardView) itemView.findViewById(R.id.admin_invoice_card_view);
            charge_invoice_header_tv = (TextView) itemView.findViewById(R.id.admin_invoice_header_tv);
            charge_invoice_show_date = (TextView) itemView.findViewById(R.id.admin_invoice_show_date);
            charge_invoice_dead_time = (TextView) itemView.findViewById(R.id.charge_invoice_dead_time);
            admin_invoice_charge_type_txt = (TextView) itemView.findViewById(R.id.admin_invoice_charge_type_txt);
            charge_invoice_price_value = (TextView) itemView.findViewById(R.id.charge_invoice_price_value);
            charge_invoice_dead_time_value = (TextView) itemView.findViewById(R.id.admin_invoice_dead_time_value);
            charge_invoice_type = (TextView) itemView.findViewById(R.id.charge_invoice_type);
            admin_invoice_footer = (RelativeLayout) itemView.findViewById(R.id.admin_invoice_footer);
            admin_invoice_header = (RelativeLayout) itemView.findViewById(R.id.admin_invoice_header);
            fragment_invoice_payment_submit = itemView.findViewById(R.id.fragment_invoice_payment_submit);
        }
    }
}
