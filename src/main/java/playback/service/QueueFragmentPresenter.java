/*
 * Holds the queue adapter, loader and source that the queue listeners read when building rows, and
 * it passes its type unchanged to BasePresenter.
 */
package playback.service;

import base.BasePresenter;

import loading.QueueLoader;

import sources.QueueSource;

import adapters.QueueAdapter;

/**
 * Presenter for the queue fragment.
 */
public final class QueueFragmentPresenter extends BasePresenter {

  public QueueAdapter queueAdapter;
  public QueueLoader queueLoader;
  public QueueSource queueSource;

  public QueueFragmentPresenter(int type) {
    super(type);
  }
}
