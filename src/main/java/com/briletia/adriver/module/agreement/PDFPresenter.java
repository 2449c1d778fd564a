package com.briletia.adriver.module.agreement;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;

import javax.inject.Inject;

/**
 * Presenter of the PDF page; the page reads a file already downloaded, so it makes no request.
 */
public class PDFPresenter extends BasePresenter<PDFActivity> {

    public final UserRepository userRepository;
    public final FileRepository fileRepository;

    @Inject
    public PDFPresenter(PDFActivity view, UserRepository userRepository, FileRepository fileRepository) {
        super(view);
        this.userRepository = userRepository;
        this.fileRepository = fileRepository;
    }
}
