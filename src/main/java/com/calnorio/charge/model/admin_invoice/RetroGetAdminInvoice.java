package com.calnorio.charge.model.admin_invoice;

/**
 * Response type of RetroApi.getAdminInvoice. Nothing reads it, so it maps no keys.
 */
public class RetroGetAdminInvoice {
}
